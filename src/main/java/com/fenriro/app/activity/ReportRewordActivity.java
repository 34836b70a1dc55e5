/*
 * Shows a report screen made of a horizontal list of entries above a WebView. onCreate sets up the
 * scroll view and a transparent, JavaScript-enabled WebView, then posts one request to the report
 * data list URL. A successful response is parsed into a ReportDeplyDataRespVO. Its entry list
 * feeds a ReportRewardListAdapter on the horizontal scroll view, and its detail content is loaded
 * into the WebView as a URL. The back key, the left arrow and the left text each finish the
 * activity. onDestroy sets a flag that stops a late response from touching the destroyed WebView.
 */
package com.fenriro.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.horizontalscrollview.ReportRewardHorizontalScrollview;
import com.fenriro.app.horizontalscrollview.ReportRewardListAdapter;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.ReportDeplyDataRespParser;
import com.fenriro.app.vo.base.ReportDeplyDataVO;
import com.fenriro.app.vo.base.ReportDetailVO;
import com.fenriro.app.vo.response.ReportDeplyDataRespVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ReportRewordActivity extends FinalActivity {

	/**
	 * The click value in each ViewInject annotation below is the name of the handler method of
	 * this class that runs on tap.
	 */
	@ViewInject(id = R.id.wv_report_reward)
	WebView webView;
	@ViewInject(click = "ib_top_left_arrow_click", id = R.id.ib_top_left_arrow)
	ImageButton ib_top_left_arrow;
	@ViewInject(click = "tv_top_left_text_click", id = R.id.tv_top_left_text)
	TextView tv_top_left_text;
	@ViewInject(id = R.id.pb_report_reward_progressbar)
	ProgressBar pb_report_reward_progressbar;
	/**
	 * Filled only in onSuccess, which appends with addAll, so the adapter shows everything
	 * accumulated in this list.
	 */
	private List<ReportDeplyDataVO> reportDeplyDataVOs;
	private ReportRewardListAdapter reportRewardListAdapter;
	private ReportRewardHorizontalScrollview reportRewardHorizontalScrollview;
	/**
	 * Set in onDestroy and checked first in onSuccess, so a response that arrives after the
	 * activity is gone returns before it touches the destroyed WebView or the views.
	 */
	private boolean destroyed;

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so the analytics session covers only the
		// time this screen is in the foreground.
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
		setContentView(R.layout.activity_report_reward);
		reportDeplyDataVOs = new ArrayList<ReportDeplyDataVO>();
		reportRewardHorizontalScrollview = (ReportRewardHorizontalScrollview) this
				.findViewById(R.id.report_reward_hlv);
		reportRewardHorizontalScrollview.setHorizontalScrollBarEnabled(false);
		// A transparent background lets the layout behind the WebView show through while the page
		// loads.
		webView.setBackgroundColor(getResources().getColor(R.color.transparent));
		// 获取设置对象
		WebSettings webSettings = webView.getSettings();
		// 打开js支持
		webSettings.setJavaScriptEnabled(true);
		// 设置在js中可以打开window.open
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置文本编码
		webSettings.setDefaultTextEncodingName("UTF-8");
		// 启用WebView的的缩放支持
		webSettings.setSupportZoom(true);
		// 关闭WebView内置缩放控件
		webSettings.setBuiltInZoomControls(false);
		// 启用 WebView 访问文件数据
		webSettings.setAllowFileAccess(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// Started last because its callbacks use the WebView, the scroll view and the list, which
		// must all exist first.
		postReportRequestData();

	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity. All other key events go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回键，结束当前activity
	 * 
	 * @param v
	 */
	public void tv_top_left_text_click(View v) {
		finish();
	}

	/**
	 * 返回键，结束当前activity
	 * 
	 * @param v
	 */
	public void ib_top_left_arrow_click(View v) {
		finish();
	}

	/**
	 * Posts an empty parameter set, so the server gets no fields from this screen, and fills the
	 * list and the WebView from the reply.
	 */
	private void postReportRequestData() {

		AjaxParams ajaxParams = new AjaxParams();
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(
				getString(R.string.app_host)
						+ getString(R.string.request_url_report_reportdatalist),
				ajaxParams, new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						// The spinner replaces the left text while loading. They are swapped back
						// when the response is handled.
						pb_report_reward_progressbar.setVisibility(View.VISIBLE);
						tv_top_left_text.setVisibility(View.GONE);
					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String string) {
						if (destroyed) {
							return;
						}
						BaseParser<?> parser = new ReportDeplyDataRespParser();
						Object parserObject = null;
						try {
							parserObject = parser.parseJSON(string);
						} catch (JSONException je) {
							// On a parse error parserObject stays null, so the branch below is
							// skipped and only the spinner and the left text are restored here.
							je.printStackTrace();
							pb_report_reward_progressbar
									.setVisibility(View.GONE);
							tv_top_left_text.setVisibility(View.VISIBLE);
						}
						// 解析成功
						if (parserObject != null) {
							pb_report_reward_progressbar
									.setVisibility(View.GONE);
							tv_top_left_text.setVisibility(View.VISIBLE);
							ReportDeplyDataRespVO reportDeplyDataRespVO = (ReportDeplyDataRespVO) parserObject;
							ReportDetailVO templateReportDetailVO = new ReportDetailVO();
							templateReportDetailVO
									.setContent(reportDeplyDataRespVO
											.getReportDetailVO().getContent());

							// Appends rather than replaces, so the list holds the previous
							// contents plus the new entries.
							reportDeplyDataVOs
									.addAll(reportDeplyDataRespVO
											.getReportDeplyDataVOList());
							reportRewardListAdapter = new ReportRewardListAdapter(
									ReportRewordActivity.this,
									reportDeplyDataVOs);
							reportRewardHorizontalScrollview.setAdapter(
									ReportRewordActivity.this,
									reportRewardListAdapter);
							// The detail content is passed to loadUrl, so the server must send a
							// URL here, not inline HTML.
							webView.loadUrl(reportDeplyDataRespVO
									.getReportDetailVO().getContent());
						}
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Set before the WebView is destroyed, so any callback that runs afterwards sees it and
		// returns.
		destroyed = true;
		// Child views are removed before destroy so the WebView is torn down with nothing
		// attached.
		webView.removeAllViews();
		webView.destroy();
	}
}
