/*
 * Fetches the current user's tasks for the day from the server and shows them through
 * IntradayTaskAdapter. onCreate titles the screen, hides the right button and sends the request.
 * The adapter is set only when the reply parses into a non-null task list, so a bad reply leaves
 * the list empty.
 */
package com.fenriro.app.activity.home.more.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.IntradayTaskAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.TaskRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.response.TaskRespVO;

import org.json.JSONException;

/**
 * 每日任务: today's tasks with their reward and state.
 */
public class IntradayTask extends FinalActivity {

	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;

	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	@ViewInject(id = R.id.b_right)
	Button b_right;

	@ViewInject(id = R.id.lv_intraday_task)
	ListView lv_intraday_task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.intraday_task);
		tv_top_title.setText("每日任务");
		b_right.setVisibility(View.GONE);
		postIntradayTaskListData();
	}

	public void ib_left_click(View view) {
		finish();
		// Runs after finish so the closing screen uses the left-in and right-out slide animations.
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}

	private void postIntradayTaskListData() {
		AjaxParams params = new AjaxParams();
		// Only the user id read from shared preferences is sent.
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_intraday_task), params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				TaskRespVO taskRespVO = null;
				try {
					// A JSONException is only logged, leaving taskRespVO null so the check below
					// skips the adapter.
					taskRespVO = new TaskRespParser().parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (taskRespVO != null && taskRespVO.getTaskVOList() != null) {
					// The request runs once from onCreate, so the adapter is set at most once per
					// screen.
					lv_intraday_task.setAdapter(new IntradayTaskAdapter(IntradayTask.this, taskRespVO.getTaskVOList()));
				}
			}
		});
	}
}
