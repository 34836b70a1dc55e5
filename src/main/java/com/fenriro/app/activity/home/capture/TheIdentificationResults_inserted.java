/*
 * Shows the result of a scanned code that was found by an online lookup. onCreate reads a
 * ScanHistoryVO from the "ScanHistoryVo" intent extra and copies its title, description, code
 * value and icon URL into fields. It then fills the header, the text views and the image from
 * those fields. Tapping the query row opens BrowserActivity on the stored code value. The left
 * button and the Back key both close the screen with a slide animation, and onResume and onPause
 * report the page to Umeng analytics.
 */
package com.fenriro.app.activity.home.capture;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.ScanHistoryVO;

/**
 * 联网查询插入成功
 */
public class TheIdentificationResults_inserted extends FinalActivity {

	// 扫描结果对象参数
	private ScanHistoryVO scanHistoryVO;

	/**
	 * Shown twice: as the header title and as the text of the query row.
	 */
	private String ThreeQrCodeJoinVO_title;

	private int ThreeQrCodeJoinVO_type;

	private String ThreeQrCodeJoinVO_description;

	/**
	 * Sent to BrowserActivity as the "browser_url" extra when the query row is tapped.
	 */
	private String ThreeQrCodeJoinVO_codeValue;

	//扫描结果展示的icon
	private String ThreeQrCodeJoinVO_iconUrl;

	@ViewInject(id = R.id.iv_inserted_image)
	ImageView iv_inserted_image;
	
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;
	
	@ViewInject(id=R.id.tv_text)
	TextView tv_text;
	
	/**
	 * The click value must match the public handler method name below, so rename both together.
	 */
	@ViewInject(click = "rl_inserted_query_click", id = R.id.rl_inserted_query)
	RelativeLayout rl_inserted_query;// 联网查询
	
	@ViewInject(click = "b_right_click", id = R.id.b_right)
	Button b_right;//右按钮
	
	@ViewInject(click = "ib_left_click", id = R.id.ib_left)
	ImageButton ib_left;// 左键
	
	@ViewInject(id = R.id.text_query)
	TextView text_query;// 联网查询

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		
		scanHistoryVO = (ScanHistoryVO) getIntent().getSerializableExtra(
				"ScanHistoryVo");
		// finish() only schedules the close, so this method keeps running: the layout is still set
		// and the views receive the still-null field values.
		if (scanHistoryVO == null) {
			finish();
		}else{
			ThreeQrCodeJoinVO_title = scanHistoryVO.getThreeQrCodeJoinVO_title();
			ThreeQrCodeJoinVO_description = scanHistoryVO
					.getThreeQrCodeJoinVO_description();
			ThreeQrCodeJoinVO_codeValue = scanHistoryVO
					.getThreeQrCodeJoinVO_codeValue();
			ThreeQrCodeJoinVO_iconUrl = scanHistoryVO.getThreeQrCodeJoinVO_iconUrl();

			ThreeQrCodeJoinVO_type=scanHistoryVO.getThreeQrCodeJoinVO_type();
			
		}

		setContentView(R.layout.the_identification_results_inserted_activity);
		
		// The layout must be set on the line above before the views are filled here.
		tv_top_title.setText(ThreeQrCodeJoinVO_title);

		// The loading placeholder is configured before display() so that it is in place while the
		// icon URL is being fetched into the image view.
		FinalBitmap finalBitmap = FinalBitmap.create(this);
		finalBitmap.configLoadingImage(R.drawable.default_pic); 
		
		finalBitmap.display(iv_inserted_image, ThreeQrCodeJoinVO_iconUrl);
		
		finalBitmap.configLoadfailImage(R.drawable.default_pic);
		
		tv_text.setText(ThreeQrCodeJoinVO_description);
		text_query.setText(ThreeQrCodeJoinVO_title);
	}

	/**
	 * Bound through ib_left's click attribute. The transition call comes right after finish() so
	 * the screen leaves with the left-in/right-out slide.
	 */
	public void ib_left_click(View v) {
		finish();
		this.overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs the same close-and-slide as the left button before the key event is passed on
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 联网查询
	 * 
	 * @param v
	 */
	public void rl_inserted_query_click(View v) {
		// Passes the raw code value as the URL. If the extra was missing, this is null.
		Intent i = new Intent(this, BrowserActivity.class);
		i.putExtra("browser_url", ThreeQrCodeJoinVO_codeValue);
		startActivity(i);
		this.overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);
	}

	/**
	 * Paired with onPause so that Umeng analytics can time each visible session of this page.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
