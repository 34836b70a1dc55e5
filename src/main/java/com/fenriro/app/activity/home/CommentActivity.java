/*
 * Collects a comment on a dialog-style screen and returns it to the caller. Sending non-empty text
 * stores it in the launching Intent under "comment_quest_back" and finishes with RESULT_OK. A tap
 * on rl_comment, or any touch that reaches the activity itself, finishes without setting a result.
 */
package com.fenriro.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;

public class CommentActivity extends FinalActivity {

	@ViewInject(click = "rl_comment_click", id = R.id.rl_comment)
	RelativeLayout rl_comment;
	@ViewInject(id = R.id.et_comment)
	EditText et_comment;
	@ViewInject(click = "comment_send_click", id = R.id.comment_send)
	TextView comment_send;

	/**
	 * The launching Intent is reused as the result Intent, so its original extras travel back
	 * along with the comment.
	 */
	private Intent lastIntent;
	private String comment;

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);

		setContentView(R.layout.comment_activity);

		lastIntent = getIntent();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that no child view handles closes the screen; finish() runs before the
		// superclass sees the event.
		this.finish();
		return super.onTouchEvent(event);
	}

	public void rl_comment_click(View view) {
		finish();
	}

	public void comment_send_click(View view) {
		comment = et_comment.getText().toString();
		// isEmpty rejects only null or zero-length text, so whitespace-only text is still sent.
		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(this, "还没有评论内容！", Toast.LENGTH_SHORT).show();
		} else {
			lastIntent.putExtra("comment_quest_back", comment);
			setResult(RESULT_OK, lastIntent);
			finish();
		}
	}

}
