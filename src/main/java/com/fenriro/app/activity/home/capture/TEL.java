/*
 * Shows the phone number a scanned code holds and opens the dialer with it when the dial button is
 * tapped. The number is read once in onCreate from the "ScanHistoryVo" extra and kept in a field
 * for the click handler.
 */
package com.fenriro.app.activity.home.capture;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.ScanHistoryVO;

/**
 * Shows the phone number a scanned code holds and offers to dial it.
 */
public class TEL extends FinalActivity {

	@ViewInject(click = "ib_left_click", id = R.id.ib_left)
	ImageButton ib_left;
	@ViewInject(id = R.id.tv_tel_number)
	TextView tv_tel_number;
	@ViewInject(click = "btn_tel_dial_click", id = R.id.btn_tel_dial)
	Button btn_tel_dial;

	private String number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		number = ((ScanHistoryVO) getIntent().getSerializableExtra("ScanHistoryVo")).getThreeQrCodeJoinVO_displayContents();
		setContentView(R.layout.tel);
		tv_tel_number.setText(number);
	}

	public void btn_tel_dial_click(View v) {
		// ACTION_DIAL only prefills the dialer, so the user still presses call and no call
		// permission is involved.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	public void ib_left_click(View v) {
		finish();
	}
}
