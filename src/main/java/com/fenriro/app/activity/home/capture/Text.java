/*
 * Displays the code value of a scanned code, taking it from whichever history object the launching
 * intent carries.
 */
package com.fenriro.app.activity.home.capture;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.NewScanVO;
import com.fenriro.app.vo.ScanHistoryVO;

/**
 * Shows the text a scanned code holds, from a "ScanHistoryVo" or "NewScanVo" extra.
 */
public class Text extends FinalActivity {

	@ViewInject(click = "ib_left_click", id = R.id.ib_left)
	ImageButton ib_left;
	@ViewInject(id = R.id.tv_text)
	TextView tv_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		ScanHistoryVO scanHistoryVO = (ScanHistoryVO) getIntent().getSerializableExtra("ScanHistoryVo");
		NewScanVO newScanVO = (NewScanVO) getIntent().getSerializableExtra("NewScanVo");
		setContentView(R.layout.text);
		// A "ScanHistoryVo" extra takes precedence; the "NewScanVo" extra is used only when the
		// first is absent.
		tv_text.setText(scanHistoryVO != null ? scanHistoryVO.getCodeValue() : newScanVO.getCodeValue());
	}

	public void ib_left_click(View v) {
		finish();
	}
}
