/*
 * Builds a report form from free text, up to four camera photos, an address and an agreement
 * checkbox, and posts it to the server. Each photo is captured into one shared file on external
 * storage, shown as a downsampled preview, and uploaded at once; the returned URL is stored per
 * slot in slotPicUrls and mirrored into itemContent. The address comes from ReportAddressActivity
 * under request code 5, which cannot clash with the photo codes 1 to 4. Send checks the agreement
 * first and the text second, then postReport adds user ids from the local database, the
 * comma-joined URLs and the location. A reply with state code 0 closes the screen with RESULT_OK.
 */
package com.fenriro.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.util.ImageUtil;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.ReportRespParser;
import com.fenriro.app.parser.UploadPicRespParser;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.ReportRespVO;
import com.fenriro.app.vo.response.UploadPicRespVO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Title:举报。
 */
public class ReportActivity extends Activity implements OnClickListener {

	// 选择举报地址的请求码。
	public static final int REPORT_ADDRESS = 5;

	private RelativeLayout rl_report_back;

	private ImageButton ib_top_left_arrow;// 返回。
	private TextView tv_top_left_text;

	private EditText et_report;// 举报。
	private ImageView iv_report_image_a;
	private ImageView iv_report_image_b;
	private ImageView iv_report_image_c;
	private ImageView iv_report_image_d;
	private TextView btn_report_address;// 点击获取逆向地址，逆向地址切换地址。
	private CheckBox cb_agree;// 点击同意协议；
	private TextView report_reward_protocol;// 点击查看协议内容。
	private TextView report_reward_rules;// 点击查看奖励规则。
	private TextView tv_report_send;

	/**
	 * Downsampled previews for the four slots, kept so each ImageView and its upload use the same
	 * bitmap.
	 */
	private Bitmap bitmap_a = null;
	private Bitmap bitmap_b = null;
	private Bitmap bitmap_c = null;
	private Bitmap bitmap_d = null;

	private InputMethodManager inputMethodManager;// 键盘事件管理。
	private FinalDb finalDb;

	private ProgressBar pb_report_progressbar;
	/**
	 * Non-null entries of slotPicUrls in slot order, rebuilt by setSlotPicUrl and read by
	 * postReport; it never holds more than four URLs.
	 */
	private List<String> itemContent;
	/**
	 * Index 0 to 3 matches photo request codes 1 to 4; an entry stays null until that slot's
	 * upload returns a URL.
	 */
	private String[] slotPicUrls = new String[4];
	/**
	 * Always set to the shared capture file's path, whatever request code came back.
	 */
	private String picPath;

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
		// postReport reads the first TheInitInfoVO and UserVO rows through this handle.
		finalDb = FinalDb.create(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		setContentView(R.layout.activity_report);

		rl_report_back = (RelativeLayout) findViewById(R.id.rl_report_back);
		ib_top_left_arrow = (ImageButton) findViewById(R.id.ib_top_left_arrow);
		tv_top_left_text = (TextView) findViewById(R.id.tv_top_left_text);
		et_report = (EditText) findViewById(R.id.et_report);
		iv_report_image_a = (ImageView) findViewById(R.id.iv_report_image_a);
		iv_report_image_b = (ImageView) findViewById(R.id.iv_report_image_b);
		iv_report_image_c = (ImageView) findViewById(R.id.iv_report_image_c);
		iv_report_image_d = (ImageView) findViewById(R.id.iv_report_image_d);

		btn_report_address = (TextView) findViewById(R.id.btn_report_address);
		cb_agree = (CheckBox) findViewById(R.id.cb_agree);
		report_reward_protocol = (TextView) findViewById(R.id.report_reward_protocol);
		report_reward_rules = (TextView) findViewById(R.id.report_reward_rules);
		tv_report_send = (TextView) findViewById(R.id.tv_report_send);
		pb_report_progressbar = (ProgressBar) findViewById(R.id.pb_report_progressbar);

		ib_top_left_arrow.setOnClickListener(this);
		tv_top_left_text.setOnClickListener(this);
		tv_report_send.setOnClickListener(this);

		iv_report_image_a.setOnClickListener(this);
		iv_report_image_b.setOnClickListener(this);
		iv_report_image_c.setOnClickListener(this);
		iv_report_image_d.setOnClickListener(this);

		btn_report_address.setOnClickListener(this);
		report_reward_protocol.setOnClickListener(this);
		report_reward_rules.setOnClickListener(this);

		// Starts from the application-wide address; onActivityResult replaces it when the address
		// screen returns a non-empty value.
		btn_report_address.setText(ZhenjiatongApplication.address);

		itemContent = new ArrayList<String>();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回。
		case R.id.ib_top_left_arrow:
			hideSoftInput();
			setResult(RESULT_OK);
			ReportActivity.this.finish();

			break;
		case R.id.tv_top_left_text:
			hideSoftInput();
			setResult(RESULT_OK);
			ReportActivity.this.finish();

			break;
		// 发送。
		case R.id.tv_report_send:
			// The agreement is checked before the text, so an unchecked box shakes the checkbox
			// even when the text is empty. Text is trimmed, so whitespace-only input shakes the
			// text field and nothing is sent.
			if (!cb_agree.isChecked()) {
				Toast.makeText(ReportActivity.this, "请阅读举报协议",
						Toast.LENGTH_LONG).show();
				Animation shake = AnimationUtils.loadAnimation(
						ReportActivity.this, R.anim.shake);
				cb_agree.startAnimation(shake);
			} else if (!TextUtils.isEmpty(et_report.getText().toString().trim())) {
				// 提交举报。
				postReport(et_report.getText().toString().trim(), "", "");
			} else {
				Animation shake = AnimationUtils.loadAnimation(
						ReportActivity.this, R.anim.shake);
				et_report.startAnimation(shake);
			}
			break;
		// 添加图片A。
		case R.id.iv_report_image_a:
			// The slot number doubles as the request code, and onActivityResult maps it back to a
			// slot.
			takePhoto(1);
			break;
		// 添加图片B。
		case R.id.iv_report_image_b:
			takePhoto(2);
			break;
		// 添加图片C。
		case R.id.iv_report_image_c:
			takePhoto(3);
			break;
		// 添加图片D。
		case R.id.iv_report_image_d:
			takePhoto(4);
			break;
		// 获取逆向地址。
		case R.id.btn_report_address:
			Intent intent = new Intent(ReportActivity.this,
					ReportAddressActivity.class);
			// The result is matched on REPORT_ADDRESS after the photo switch in onActivityResult,
			// because 5 matches none of its cases.
			startActivityForResult(intent, REPORT_ADDRESS);
			break;
		// 协议查看。
		case R.id.report_reward_protocol:
			Intent intent1 = new Intent(ReportActivity.this,
					ReportProtocolActivity.class);
			startActivity(intent1);

			break;
		// 规则查看。
		case R.id.report_reward_rules:
			Intent intent2 = new Intent(ReportActivity.this,
					ReportRewordActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}

	}

	/**
	 * 监听Back键按下事件，返回前设置结果并关闭当前Activity。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK and finishes, then still passes the event on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			ReportActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Launches the camera for one slot only when external storage is mounted. Every slot writes to
	 * the same file, def.jpg under the abc directory, so any earlier capture is deleted first. The
	 * camera is told to save there through EXTRA_OUTPUT, and picNum returns as the request code.
	 */
	private void takePhoto(int picNum) {
		// 检查SD卡状态。
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/abc");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/abc/def.jpg");
			if (file.isFile() && file.exists()) {
				file.delete();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File f = new File(dir, "def.jpg");
			Uri u = Uri.fromFile(f);
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
			// Without EXTRA_OUTPUT pointing at the shared file, onActivityResult would have no
			// image to decode at that path.
			startActivityForResult(intent, picNum);
		} else {
			Toast.makeText(ReportActivity.this, "SD卡不可操作！", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. A cancelled capture or a back-out from the address screen
		// leaves the slots and the label unchanged.
		if (resultCode == RESULT_OK) {
			File f = new File(Environment.getExternalStorageDirectory()
					+ "/abc/def.jpg");
			picPath = f.getPath();
			switch (requestCode) {
			case 1:
				// The capture is decoded with a requested size of 100 by 100, and that smaller
				// bitmap, not the full file, is what gets uploaded.
				bitmap_a = ImageUtil.decodeSampledBitmapFromFile(
						picPath, 100, 100);
				iv_report_image_a.setImageBitmap(bitmap_a);
				UploadPicRespParser u1 = new UploadPicRespParser();
				// The bar is shown before the upload starts, and the callback hides it whatever
				// the response.
				showProcessbar();
				ImageUtil.uploadImage(bitmap_a,getString(R.string.app_host)+getString(R.string.request_url_upload_uploadpic),u1,new ImageUtil.UploadImageCallback() {
					@Override
					public void uploadImageCallback(Object object) {
						// URLs are kept per slot and itemContent lists them in slot order. The
						// progress bar is hidden when the upload returns, and the next slot is
						// revealed only when a picture URL comes back.
						UploadPicRespVO uploadPicRespVO = (UploadPicRespVO)object;
						hideProcessbar();
						if (uploadPicRespVO != null && uploadPicRespVO.getPictureVO() != null && uploadPicRespVO.getPictureVO().getPictureUrl() != null) {
							// If photo A is retaken after B has uploaded, slot 0 is overwritten
							// and itemContent becomes [newA, B], with no duplicate.
							setSlotPicUrl(0, uploadPicRespVO.getPictureVO().getPictureUrl());
							iv_report_image_b.setVisibility(View.VISIBLE);
						}
					}
				});
				break;
			case 2:
				bitmap_b = ImageUtil.decodeSampledBitmapFromFile(
						picPath, 100, 100);
				iv_report_image_b.setImageBitmap(bitmap_b);
				UploadPicRespParser u2 = new UploadPicRespParser();
				showProcessbar();
				ImageUtil.uploadImage(bitmap_b,getString(R.string.app_host)+getString(R.string.request_url_upload_uploadpic),u2,new ImageUtil.UploadImageCallback() {
					@Override
					public void uploadImageCallback(Object object) {
						UploadPicRespVO uploadPicRespVO = (UploadPicRespVO)object;
						hideProcessbar();
						if (uploadPicRespVO != null && uploadPicRespVO.getPictureVO() != null && uploadPicRespVO.getPictureVO().getPictureUrl() != null) {
							// Same as slot A, but it stores into index 1 and reveals slot C on
							// success.
							setSlotPicUrl(1, uploadPicRespVO.getPictureVO().getPictureUrl());
							iv_report_image_c.setVisibility(View.VISIBLE);
						}
					}
				});
				break;
			case 3:
				bitmap_c = ImageUtil.decodeSampledBitmapFromFile(
						picPath, 100, 100);
				iv_report_image_c.setImageBitmap(bitmap_c);
				UploadPicRespParser u3 = new UploadPicRespParser();
				showProcessbar();
				ImageUtil.uploadImage(bitmap_c,getString(R.string.app_host)+getString(R.string.request_url_upload_uploadpic),u3,new ImageUtil.UploadImageCallback() {
					@Override
					public void uploadImageCallback(Object object) {
						UploadPicRespVO uploadPicRespVO = (UploadPicRespVO)object;
						hideProcessbar();
						if (uploadPicRespVO != null && uploadPicRespVO.getPictureVO() != null && uploadPicRespVO.getPictureVO().getPictureUrl() != null) {
							// Stores into index 2 and reveals slot D, the last one.
							setSlotPicUrl(2, uploadPicRespVO.getPictureVO().getPictureUrl());
							iv_report_image_d.setVisibility(View.VISIBLE);
						}
					}
				});
				break;
			case 4:
				bitmap_d = ImageUtil.decodeSampledBitmapFromFile(
						picPath, 100, 100);
				iv_report_image_d.setImageBitmap(bitmap_d);
				UploadPicRespParser u4 = new UploadPicRespParser();
				showProcessbar();
				ImageUtil.uploadImage(bitmap_d,getString(R.string.app_host)+getString(R.string.request_url_upload_uploadpic),u4,new ImageUtil.UploadImageCallback() {
					@Override
					public void uploadImageCallback(Object object) {
						UploadPicRespVO uploadPicRespVO = (UploadPicRespVO)object;
						hideProcessbar();
						if (uploadPicRespVO != null && uploadPicRespVO.getPictureVO() != null && uploadPicRespVO.getPictureVO().getPictureUrl() != null) {
							// Slot D has no next slot to reveal, so success only stores the URL.
							setSlotPicUrl(3, uploadPicRespVO.getPictureVO().getPictureUrl());
						}
					}
				});
				break;
			}
			// A null or empty reportAddress extra keeps the current label.
			if (requestCode == REPORT_ADDRESS) {
				if ((data.getStringExtra("reportAddress") != null)
						&& (!"".equals(data.getStringExtra("reportAddress")))) {
					btn_report_address.setText(data
							.getStringExtra("reportAddress"));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Swaps the top-left text for the progress bar, and hideProcessbar swaps them back. The two
	 * calls are paired around each upload and the report post.
	 */
	private void showProcessbar(){
		pb_report_progressbar.setVisibility(View.VISIBLE);
		tv_top_left_text.setVisibility(View.GONE);
	}

	private void hideProcessbar(){
		pb_report_progressbar.setVisibility(View.GONE);
		tv_top_left_text.setVisibility(View.VISIBLE);
	}

	/**
	 * Example: slots {u0, null, null, null} plus setSlotPicUrl(1, u1) rebuild itemContent as [u0,
	 * u1]. Nulls are skipped, so the list order always follows slot order.
	 */
	private void setSlotPicUrl(int slot, String url) {
		slotPicUrls[slot] = url;
		itemContent.clear();
		for (String u : slotPicUrls) {
			if (u != null) {
				itemContent.add(u);
			}
		}
	}

	/**
	 * 隐藏键盘。
	 */
	private void hideSoftInput() {
		// This does nothing when no view has focus, so it can be called from any close path.
		if (inputMethodManager != null) {
			View v = getCurrentFocus();
			if (v != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Sends the report as form parameters. The only caller passes empty productId and userContact.
	 */
	private void postReport(String content,String productId,String userContact) {
		AjaxParams params = new AjaxParams();
		// Each lookup has its own try block. If a table is empty, get(0) throws and only that
		// parameter is missing; the request is still sent.
		try {
			params.put("userId",((TheInitInfoVO)finalDb.findAll(TheInitInfoVO.class).get(0)).getUserId()+"");
		} catch (Exception e){
			e.printStackTrace();
		}
		try {
			params.put("officialUserId",((UserVO)finalDb.findAll(UserVO.class).get(0)).getOfficialUserId()+"");
		} catch (Exception e){
			e.printStackTrace();
		}
		// Joins the URLs with commas. For example, three uploads give "u1,u2,u3", and none gives
		// an empty string.
		if (itemContent.size() == 0){
			params.put("picUrls","");
		} else if (itemContent.size() == 1){
			params.put("picUrls",itemContent.get(0));
		} else if (itemContent.size() == 2){
			params.put("picUrls",itemContent.get(0)+","+itemContent.get(1));
		} else if (itemContent.size() == 3){
			params.put("picUrls",itemContent.get(0)+","+itemContent.get(1)+","+itemContent.get(2));
		} else if (itemContent.size() == 4){
			params.put("picUrls",itemContent.get(0)+","+itemContent.get(1)+","+itemContent.get(2)+","+itemContent.get(3));
		}
		// The address is the label's, which the address screen may have changed; lat and lng are
		// the application-wide fix.
		params.put("address", btn_report_address.getText().toString());// 地址
		params.put("lat", ZhenjiatongApplication.latitude+"");// 纬度
		params.put("lng", ZhenjiatongApplication.longitude+"");// 经度
		params.put("content", content);// 内容
		params.put("productId", productId);
		params.put("userContact", userContact);
		FinalHttp finalHttp = new FinalHttp();
		// The endpoint is the app_host resource followed by the report path resource.
		finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_report_in), params, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				showProcessbar();
			}

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				hideProcessbar();
				Toast.makeText(ReportActivity.this, "举报失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String t) {
				// The bar is hidden before parsing, so it clears even when the reply is unusable.
				hideProcessbar();
				Object obj = null;
				BaseParser<?> p = new ReportRespParser();
				try {
					// A parse error leaves obj null, so the screen stays open with no message.
					obj = p.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (obj != null) {
					ReportRespVO reportRespVO = (ReportRespVO) obj;
					// Only code 0 counts as success, and any other code leaves the form open with
					// no message.
					if (reportRespVO.getStateVO().getCode() == 0) {
						Toast.makeText(ReportActivity.this,"举报成功", Toast.LENGTH_SHORT).show();
						hideSoftInput();
						setResult(RESULT_OK);
						ReportActivity.this.finish();
					}
				}
			}
		});
	}
}
