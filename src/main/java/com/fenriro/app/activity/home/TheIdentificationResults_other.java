/*
 * Displays a scanned code from the history. The NewScanVO passed as "NewScanVo" supplies the title
 * bar text, from its goods title, and the body text, from its code value. The left arrow closes
 * the screen.
 */
package com.fenriro.app.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.NewScanVO;

/**
 * A scanned partner code from the history ("NewScanVo"): its title and its code value.
 */
public class TheIdentificationResults_other extends FinalActivity {

	@ViewInject(click = "ib_left_click", id = R.id.ib_left)
	ImageButton ib_left;
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;
	@ViewInject(id = R.id.tv_text)
	TextView tv_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		NewScanVO newScanVO = (NewScanVO) getIntent().getSerializableExtra("NewScanVo");
		setContentView(R.layout.text);
		// The text layout is shared with Text, but only this screen also fills the title.
		tv_top_title.setText(newScanVO.getGoodsTitle());
		tv_text.setText(newScanVO.getCodeValue());
	}

	public void ib_left_click(View v) {
		finish();
	}
}
