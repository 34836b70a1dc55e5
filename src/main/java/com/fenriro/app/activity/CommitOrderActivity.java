/*
 * Offers three exits after an order is committed: close, view records, or continue shopping.
 * afinal's ViewInject binds each field to its view and to the click method named in the annotation
 * string, so those method names must stay in sync with the annotations. Close and continue both
 * return to RightMenuSample, while the records button broadcasts a finish action and then opens
 * MyPrize.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;

/**
 * 购买成功，是否跳去订单
 */
public class CommitOrderActivity extends FinalActivity {

	// 关闭
	@ViewInject(id = R.id.iv_order_commit_close, click = "iv_order_commit_close_click")
	ImageView iv_order_commit_close;

	// 积分记录
	@ViewInject(id = R.id.iv_commit_order_record, click = "iv_commit_order_record_click")
	ImageView iv_commit_order_record;

	// 继续购物
	@ViewInject(id = R.id.iv_commit_order_continue, click = "iv_commit_order_continue")
	ImageView iv_commit_order_continue;

	/**
	 * Paired with onPause for the analytics session on this screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_commit_order);
	}

	public void iv_order_commit_close_click(View view) {
		// 回到首页
		Intent intent = new Intent(CommitOrderActivity.this,
				RightMenuSample.class);
		// CLEAR_TOP removes any activities above an existing RightMenuSample in the task, and
		// finish then closes this screen too.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		finish();
	}

	public void iv_commit_order_record_click(View view) {
		// Broadcasts the action "finish" to any registered receivers before MyPrize starts; the
		// in_my_prize extra is passed for MyPrize to read.
		sendBroadcast(new Intent("finish"));
		Intent intent = new Intent(CommitOrderActivity.this, MyPrize.class); // 我的记录
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("in_my_prize", "personal_in_my_prize");

		startActivity(intent);

		finish();
	}

	/**
	 * Does exactly what iv_order_commit_close_click does.
	 */
	public void iv_commit_order_continue(View view) {
		// 回到首页
		Intent intent = new Intent(CommitOrderActivity.this,
				RightMenuSample.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		finish();
	}
}
