/*
 * Shows a list of recommended apps fetched from the server for the stored user and opens a row's
 * download address in BrowserActivity. onCreate sets the title, hides the right button and starts
 * the request. The adapter is set only when the reply parses and carries a list, so on failure the
 * list stays empty.
 */
package com.fenriro.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.adapter.TheRecommendedAppAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.RecommendAppRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.RecommendAppVO;
import com.fenriro.app.vo.response.RecommendAppRespVO;

import org.json.JSONException;

/**
 * 推荐应用: the recommended apps; a row opens its download page.
 */
public class RecommendApp extends FinalActivity {

	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;

	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	@ViewInject(id = R.id.b_right)
	Button b_right;

	@ViewInject(id = R.id.lv_recommend_app, itemClick = "lv_recommend_app_item_click")
	ListView lv_recommend_app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.recommend_app);
		tv_top_title.setText("推荐应用");
		b_right.setVisibility(View.GONE);
		recommend_app_list();
	}

	public void ib_left_click(View view) {
		finish();
		// Called after finish so the closing screen slides out with the left-in and right-out
		// animations.
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}

	public void lv_recommend_app_item_click(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, BrowserActivity.class);
		// The item comes from the adapter set in onSuccess, so it is a RecommendAppVO. Its address
		// goes under "browserUri", the key BrowserActivity reads first.
		intent.putExtra("browserUri", ((RecommendAppVO) parent.getItemAtPosition(position)).getAppDowmUrl());
		startActivity(intent);
	}

	private void recommend_app_list() {
		AjaxParams params = new AjaxParams();
		// The user id comes from SharedPreferencesUtil, and only page 1 is requested here.
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
		params.put("pageNo", "1");
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_info_applist), params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				RecommendAppRespVO recommendAppRespVO = null;
				try {
					// A JSONException is only logged. recommendAppRespVO then stays null, and the
					// check below skips the adapter.
					recommendAppRespVO = new RecommendAppRespParser().parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (recommendAppRespVO != null && recommendAppRespVO.getRecommendAppVOList() != null) {
					lv_recommend_app.setAdapter(new TheRecommendedAppAdapter(RecommendApp.this, recommendAppRespVO.getRecommendAppVOList()));
				}
			}
		});
	}
}
