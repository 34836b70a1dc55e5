/*
 * Shows the About screen, with a row that opens the app's store page, a fixed account label, and a
 * row that checks for a newer version. onCreate prepares the shared dialog builder and the
 * database handle before onCreateView wires the click listeners, so the update check can rely on
 * both. The check reads user ids from the local database and posts them with platform, IMEI and
 * version name, then parses the JSON reply. A reply with no update info but a state shows an
 * up-to-date dialog, and any other parsed reply hands the update URL, title and description to an
 * UpdateManager.
 */
package com.fenriro.app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CheckVersionRespParser;
import com.fenriro.app.util.AppUtil;
import com.fenriro.app.util.UpdateManager;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.CheckVersionRespVO;
import com.fenriro.app.widget.niftydialogeffects.Effectstype;
import com.fenriro.app.widget.niftydialogeffects.NiftyDialogBuilder;

import java.util.HashMap;

import org.json.JSONException;

public class AboutFragment extends Fragment{

	private TextView tv_about_weibo;
	private RelativeLayout rl_about_grade;
	private RelativeLayout rl_about_update;
	/**
	 * One builder instance serves the up-to-date dialog and its button listener, which cancels it;
	 * it is null until onCreate runs.
	 */
	private NiftyDialogBuilder dialogBuilder;
	private Effectstype effect;
	/**
	 * Read only by postStartCheckversion to fetch user ids, and created in onCreate.
	 */
	private FinalDb finalDb;
	/**
	 * Replaced by a new instance on each parsed reply that reaches the update branch.
	 */
	UpdateManager updateManager;

	@Override
	public void onResume() {
		super.onResume();
		// The page start here and the page end in onPause use the same name, so each visible
		// period is tracked as one page view.
		MobclickAgent.onPageStart("AboutFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutFragment");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Options menu is enabled, but onCreateOptionsMenu adds no items of its own.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		effect = Effectstype.Slidetop;

		dialogBuilder = NiftyDialogBuilder.getInstance(getActivity());
		finalDb = FinalDb.create(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_about, container, false);
		rl_about_grade = (RelativeLayout) rootView.findViewById(R.id.rl_about_grade);
		rl_about_update = (RelativeLayout) rootView.findViewById(R.id.rl_about_update);
		tv_about_weibo = (TextView) rootView.findViewById(R.id.tv_about_weibo);
		rl_about_grade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A market: URI needs an installed store app to handle it, so when none exists
				// startActivity throws and the catch below shows a toast instead.
				Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(), "应用市场登陆失败!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		rl_about_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postStartCheckversion();
			}
		});
		tv_about_weibo.setText("@示例账号");
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	private void postStartCheckversion(){
		AjaxParams params = new AjaxParams();
		try {
			// Each id is looked up in its own try, so an empty table (get(0) throws) or a failed
			// query only drops that one parameter and the request is still sent.
			params.put("userId", ""+finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", ""+finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("platform", "android");
		params.put("imei", AppUtil.getImei(getActivity()));
		params.put("version", AppUtil.getVersionName(getActivity()));
		FinalHttp finalHttp = new FinalHttp();
		// The target URL joins the host string resource with the check-version path resource; the
		// reply arrives later in onSuccess.
		finalHttp.post(getString(R.string.app_host)+getString(R.string.request_url_start_checkversion), params, new AjaxCallBack<String>() {
			@Override
            public void onLoading(long count, long current) {
            }
			@Override
		    public void onSuccess(String t) {
				BaseParser<?> jsonParser = new CheckVersionRespParser();
				Object obj = null;
				try {
					// On a JSON error obj stays null and the reply is dropped without any dialog
					// or toast.
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(obj != null){
					final CheckVersionRespVO checkVersionRespVO = (CheckVersionRespVO)obj;
					// Up-to-date needs both no update info and a state; if both are null the else
					// branch runs, getUpdateVO() yields null, and the resulting exception ends in
					// the failure toast.
					if (checkVersionRespVO.getUpdateVO() == null && checkVersionRespVO.getStateVO() != null) {
						dialogBuilder
								.withTitle("版本信息")
								.withTitleColor("#019966")
								.withDividerColor("#ffffffff")
								.withMessage("当前真假通为最新版本")
								.withMessageColor("#019966")
								.isCancelableOnTouchOutside(true)
								.withDuration(500)
								.withEffect(effect)
								.withButton1Text("确定")
								.setButton1Click(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialogBuilder.cancel();
									}
								})
								.show();
					}else{
						updateManager = new UpdateManager(getActivity());
						HashMap<String, String> mHashMap = new HashMap<String, String>();
						try {
							mHashMap.put("url", checkVersionRespVO.getUpdateVO().getUrl());
							// The download URL goes under key url and a fixed apk file name under
							// key name, the two entries this map carries.
							mHashMap.put("name", "zjt-android.apk");
							updateManager.setStringHashMap(mHashMap);
							updateManager.setTitle(checkVersionRespVO.getUpdateVO().getTitle());
							updateManager.setContent(checkVersionRespVO.getUpdateVO().getDesc());
							updateManager.showNoticeDialog();
						} catch (Exception e) {
							Toast.makeText(getActivity(), "检查更新失败!", Toast.LENGTH_SHORT).show();
						}
					}
				}
		    }
		});
	}
}
