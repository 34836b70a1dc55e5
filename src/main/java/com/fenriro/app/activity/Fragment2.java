/*
 * Shows a fake-goods report form with up to eight photo slots, uploads each picked photo at once,
 * and posts the report. Tapping a slot records its number in MARK and opens SelectPicActivity with
 * request code 3. onActivityResult then decodes the returned photo_path into a thumbnail, starts
 * uploadReportPic and creates the next empty slot. Each finished upload stores its picture URL in
 * the application object's reportImgUrls at index slot minus one. postReportReport later sends all
 * eight entries together with the form text and the lat and lon read in onStart.
 */
package com.fenriro.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.SelectPicActivity;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.ReportRespParser;
import com.fenriro.app.parser.UploadPicParser;
import com.fenriro.app.util.ImageUtil;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.response.ReportRespVO;
import com.fenriro.app.vo.response.UploadPicRespVO;

import org.json.JSONException;

public class Fragment2 extends Fragment {

	Button b_right;// 标题右边的按钮
	ImageButton ib_left;
	/**
	 * Path of the photo most recently returned by SelectPicActivity, overwritten on each pick
	 * whatever the slot; being static, it is shared by all instances of this class.
	 */
	public static String picPath = null;
	/**
	 * Photo slot (1 to 8) that was tapped last, or 0 until one is tapped. onActivityResult reads it
	 * to choose the slot, and each upload keeps the value it had when the upload started.
	 */
	private int MARK = 0;
	EditText et_report_content;
	ImageButton ib_report_photo;
	EditText et_report_detail_place;
	EditText et_report_reporter_contact;
	CheckBox cb_agree;
	TextView report_reward_protocol_click;
	TextView report_reward_rules;
	Button btn_report_send;
	TextView tv_top_title;
	LinearLayout ll_report_photo_list;
	/**
	 * Photo slots 1 to 8; only imageView1 exists after onCreateView, and each later one stays null
	 * until the slot before it receives a photo.
	 */
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	ImageView imageView4;
	ImageView imageView5;
	ImageView imageView6;
	ImageView imageView7;
	ImageView imageView8;

	/**
	 * Optional browser_url extra of the hosting activity's intent; when present it pre-fills the
	 * report content.
	 */
	String urlReport = null;
	private String contact;
	private String detailAddress;
	private String content;
	/**
	 * Coordinates as stored strings, refreshed by onStart and sent unchanged as lat and lng; an
	 * empty string when nothing is stored.
	 */
	private String lat;
	private String lon;

	/**
	 * Runs on every start, so a report sent after returning to this screen carries the coordinates
	 * stored most recently, not those read when the view was created.
	 */
	@Override
	public void onStart() {
		super.onStart();
		SharedPreferences shared = getActivity().getSharedPreferences(
				"lat_lon_string", Context.MODE_PRIVATE);
		lat = shared.getString("lat_string", "");
		lon = shared.getString("lon_string", "");
	}

	/**
	 * Inflates the form without attaching it to container, hides both title-bar buttons, and adds
	 * only the first photo slot; the other slots are created one by one by onActivityResult.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RelativeLayout llRoot = (RelativeLayout) inflater.inflate(
				R.layout.report_activity, null);

		ib_left = (ImageButton) llRoot.findViewById(R.id.ib_left);
		b_right = (Button) llRoot.findViewById(R.id.b_right);
		tv_top_title = (TextView) llRoot.findViewById(R.id.tv_top_title);
		et_report_content = (EditText) llRoot
				.findViewById(R.id.et_report_content);
		ib_report_photo = (ImageButton) llRoot
				.findViewById(R.id.ib_report_photo);
		et_report_detail_place = (EditText) llRoot
				.findViewById(R.id.et_report_detail_place);
		et_report_reporter_contact = (EditText) llRoot
				.findViewById(R.id.et_report_reporter_contact);
		cb_agree = (CheckBox) llRoot.findViewById(R.id.cb_agree);
		report_reward_protocol_click = (TextView) llRoot
				.findViewById(R.id.report_reward_protocol);
		report_reward_rules = (TextView) llRoot
				.findViewById(R.id.report_reward_rules);
		btn_report_send = (Button) llRoot.findViewById(R.id.btn_report_send);
		ll_report_photo_list = (LinearLayout) llRoot
				.findViewById(R.id.ll_report_photo_list);

		urlReport = getActivity().getIntent().getStringExtra("browser_url");
		if(urlReport!=null){
			et_report_content.setText(urlReport);
		}

		tv_top_title.setText("假货举报");
		ib_left.setVisibility(View.GONE);
		b_right.setVisibility(View.GONE);

		// 动态添加ImageView到LinearLayout里
		imageView1 = new ImageView(getActivity());
		// Every slot uses this same layout: wrap content, centered vertically, margins of 10 and 5
		// pixels, showing the add-photo drawable until a thumbnail replaces it.
		LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		lp.setMargins(10, 5, 10, 5);
		imageView1.setLayoutParams(lp);
		imageView1.setScaleType(ImageView.ScaleType.CENTER);
		imageView1.setImageResource(R.drawable.bill_add_photo_bg);
		// Slot ids are 100 plus the slot number, so slot 1 gets 101 and slot 8 gets 108.
		imageView1.setId(101);
		ll_report_photo_list.addView(imageView1);

		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// MARK must be set before the picker starts, since onActivityResult relies on it
				// to choose the slot; request code 3 is the only one onActivityResult handles.
				MARK = 1;
				Intent pictureIntent = new Intent(getActivity(),
						SelectPicActivity.class);
				startActivityForResult(pictureIntent, 3);
			}
		});

		// Checks run in this order and stop at the first failure: an empty content, address or
		// contact field is shaken, and an unchecked agreement box shows a toast. Because of trim,
		// a field holding only spaces counts as empty.
		btn_report_send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Values are copied into fields here so postReportReport sends them as they were
				// when send was tapped.
				content = et_report_content.getText().toString().trim();
				contact = et_report_reporter_contact.getText().toString()
						.trim();
				detailAddress = et_report_detail_place.getText().toString()
						.trim();
				// 发送
				if (TextUtils.isEmpty(content)) {
					Animation ainmation = AnimationUtils.loadAnimation(
							getActivity(), R.anim.shake);
					et_report_content.startAnimation(ainmation);
				} else if (TextUtils.isEmpty(detailAddress)) {
					Animation ainmation = AnimationUtils.loadAnimation(
							getActivity(), R.anim.shake);
					et_report_detail_place.startAnimation(ainmation);
				} else if (TextUtils.isEmpty(contact)) {
					Animation ainmation = AnimationUtils.loadAnimation(
							getActivity(), R.anim.shake);
					et_report_reporter_contact.startAnimation(ainmation);
				} else if (!cb_agree.isChecked()) {
					Toast.makeText(getActivity(), "您还没有同意举报奖励协议",
							Toast.LENGTH_LONG).show();
				} else {
					// The form is cleared only once the report is accepted. The stored picture
					// URLs and slot images are left as they are.
					postReportReport();
				}
			}
		});

		// 举报奖励协议
		report_reward_protocol_click.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the reward agreement screen with a slide transition; the form keeps its
				// state underneath.
				Intent intent = new Intent(getActivity(), ReportProtocolActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out_);
			}
		});
		// 举报规则
		report_reward_rules.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Works like the agreement link but opens the reward rules screen.
				Intent intent = new Intent(getActivity(), ReportRewordActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out_);
			}
		});

		return llRoot;

	}

	/**
	 * 隐藏或显示键盘
	 */
	private void closeSoftInput() {
		// toggleSoftInput flips the keyboard state rather than only hiding it, and the call is
		// skipped when the input method manager is not active.
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 清空所有EditText
	 */
	private void clearText() {
		// Resets the three text fields and unchecks the agreement, so the next send must be agreed
		// to again; photos and their stored URLs are not touched.
		et_report_content.setText("");
		et_report_detail_place.setText("");
		et_report_reporter_contact.setText("");
		cb_agree.setChecked(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled picker, and request codes other than 3
		// change nothing here; super is still called for every result.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 3) // 选择图片请求的处理
			{
				Bitmap resizeBmp = null;
				// Each case N from 1 to 7 does the same steps for slot N: clear the old thumbnail,
				// decode photo_path with a 100 by 100 request, upload, show the thumbnail, then
				// create slot N plus 1 if it does not exist yet. Picking again for a filled slot
				// replaces its thumbnail and uploads again, so its URL entry is overwritten once
				// that upload completes.
				switch (MARK) {
				case 1:
					imageView1.setImageBitmap(null);
					picPath = data.getStringExtra("photo_path");
					resizeBmp = ImageUtil.decodeSampledBitmapFromFile(picPath,
							100, 100);
					// The upload starts before the thumbnail is set. Its URL is stored under the
					// MARK value current when the upload starts.
					uploadReportPic(resizeBmp);
					imageView1.setImageBitmap(resizeBmp);
					
					// The null check keeps a repeated pick for slot 1 from adding a second slot 2;
					// slot 2 is added once and then stays.
					if (imageView2 == null) {
						imageView2 = new ImageView(getActivity());
						LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						lp.gravity = Gravity.CENTER_VERTICAL;
						lp.setMargins(10, 5, 10, 5);
						imageView2.setLayoutParams(lp);
						imageView2.setScaleType(ImageView.ScaleType.CENTER);
						imageView2.setImageResource(R.drawable.bill_add_photo_bg);
						imageView2.setId(102);
						ll_report_photo_list.addView(imageView2);

						// Each new slot gets its own listener with a fixed number, so MARK always
						// names the slot that was tapped.
						imageView2.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MARK = 2;
				                Intent pictureIntent = new Intent(getActivity(), SelectPicActivity.class);
				                startActivityForResult(pictureIntent, 3);
							}
						});
					}
					
					break;
				case 2:
					imageView2.setImageBitmap(null);
					picPath = data.getStringExtra("photo_path");
					resizeBmp = ImageUtil.decodeSampledBitmapFromFile(picPath,
							100, 100);
					uploadReportPic(resizeBmp);
					imageView2.setImageBitmap(resizeBmp);
					
					if (imageView3 == null) {
						imageView3 = new ImageView(getActivity());
						LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						lp.gravity = Gravity.CENTER_VERTICAL;
						lp.setMargins(10, 5, 10, 5);
						imageView3.setLayoutParams(lp);
						imageView3.setScaleType(ImageView.ScaleType.CENTER);
						imageView3.setImageResource(R.drawable.bill_add_photo_bg);
						imageView3.setId(103);
						ll_report_photo_list.addView(imageView3);

						imageView3.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MARK = 3;
				                Intent pictureIntent = new Intent(getActivity(), SelectPicActivity.class);
				                startActivityForResult(pictureIntent, 3);
							}
						});
					}
					
					break;
				case 3:
					imageView3.setImageBitmap(null);
					picPath = data.getStringExtra("photo_path");
					resizeBmp = ImageUtil.decodeSampledBitmapFromFile(picPath,
							100, 100);
					uploadReportPic(resizeBmp);
					imageView3.setImageBitmap(resizeBmp);
					
					if (imageView4 == null) {
						imageView4 = new ImageView(getActivity());
						LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						lp.gravity = Gravity.CENTER_VERTICAL;
						lp.setMargins(10, 5, 10, 5);
						imageView4.setLayoutParams(lp);
						imageView4.setScaleType(ImageView.ScaleType.CENTER);
						imageView4.setImageResource(R.drawable.bill_add_photo_bg);
						imageView4.setId(104);
						ll_report_photo_list.addView(imageView4);

						imageView4.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MARK = 4;
				                Intent pictureIntent = new Intent(getActivity(), SelectPicActivity.class);
				                startActivityForResult(pictureIntent, 3);
							}
						});
					}
					
					break;
				case 4:
					imageView4.setImageBitmap(null);
					picPath = data.getStringExtra("photo_path");
					resizeBmp = ImageUtil.decodeSampledBitmapFromFile(picPath,
							100, 100);
					uploadReportPic(resizeBmp);
					imageView4.setImageBitmap(resizeBmp);
					
					if (imageView5 == null) {
						imageView5 = new ImageView(getActivity());
						LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						lp.gravity = Gravity.CENTER_VERTICAL;
						lp.setMargins(10, 5, 10, 5);
						imageView5.setLayoutParams(lp);
						imageView5.setScaleType(ImageView.ScaleType.CENTER);
						imageView5.setImageResource(R.drawable.bill_add_photo_bg);
						imageView5.setId(105);
						ll_report_photo_list.addView(imageView5);

						imageView5.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MARK = 5;
				                Intent pictureIntent = new Intent(getActivity(), SelectPicActivity.class);
				                startActivityForResult(pictureIntent, 3);
							}
						});
					}
					
					break;
				case 5:
					imageView5.setImageBitmap(null);
					picPath = data.getStringExtra("photo_path");
					resizeBmp = ImageUtil.decodeSampledBitmapFromFile(picPath,
							100, 100);
					uploadReportPic(resizeBmp);
					imageView5.setImageBitmap(resizeBmp);
					
					if (imageView6 == null) {
						imageView6 = new ImageView(getActivity());
						LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						lp.gravity = Gravity.CENTER_VERTICAL;
						lp.setMargins(10, 5, 10, 5);
						imageView6.setLayoutParams(lp);
						imageView6.setScaleType(ImageView.ScaleType.CENTER);
						imageView6.setImageResource(R.drawable.bill_add_photo_bg);
						imageView6.setId(106);
						ll_report_photo_list.addView(imageView6);

						imageView6.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MARK = 6;
				                Intent pictureIntent = new Intent(getActivity(), SelectPicActivity.class);
				                startActivityForResult(pictureIntent, 3);
							}
						});
					}
					
					break;
				case 6:
					imageView6.setImageBitmap(null);
					picPath = data.getStringExtra("photo_path");
					resizeBmp = ImageUtil.decodeSampledBitmapFromFile(picPath,
							100, 100);
					uploadReportPic(resizeBmp);
					imageView6.setImageBitmap(resizeBmp);
					
					if (imageView7 == null) {
						imageView7 = new ImageView(getActivity());
						LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						lp.gravity = Gravity.CENTER_VERTICAL;
						lp.setMargins(10, 5, 10, 5);
						imageView7.setLayoutParams(lp);
						imageView7.setScaleType(ImageView.ScaleType.CENTER);
						imageView7.setImageResource(R.drawable.bill_add_photo_bg);
						imageView7.setId(107);
						ll_report_photo_list.addView(imageView7);

						imageView7.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MARK = 7;
				                Intent pictureIntent = new Intent(getActivity(), SelectPicActivity.class);
				                startActivityForResult(pictureIntent, 3);
							}
						});
					}
					
					break;
				case 7:
					imageView7.setImageBitmap(null);
					picPath = data.getStringExtra("photo_path");
					resizeBmp = ImageUtil.decodeSampledBitmapFromFile(picPath,
							100, 100);
					uploadReportPic(resizeBmp);
					imageView7.setImageBitmap(resizeBmp);
					
					if (imageView8 == null) {
						imageView8 = new ImageView(getActivity());
						LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						lp.gravity = Gravity.CENTER_VERTICAL;
						lp.setMargins(10, 5, 10, 5);
						imageView8.setLayoutParams(lp);
						imageView8.setScaleType(ImageView.ScaleType.CENTER);
						imageView8.setImageResource(R.drawable.bill_add_photo_bg);
						imageView8.setId(108);
						ll_report_photo_list.addView(imageView8);

						imageView8.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MARK = 8;
				                Intent pictureIntent = new Intent(getActivity(), SelectPicActivity.class);
				                startActivityForResult(pictureIntent, 3);
							}
						});
					}
					
					break;
				// Slot 8 is the last one: it is filled like the others, but no further slot is
				// created.
				case 8:
					imageView8.setImageBitmap(null);
					picPath = data.getStringExtra("photo_path");
					resizeBmp = ImageUtil.decodeSampledBitmapFromFile(picPath,
							100, 100);
					uploadReportPic(resizeBmp);
					imageView8.setImageBitmap(resizeBmp);
					
					if (imageView8 != null) {
					}
					
					break;

				default:
					break;
				}

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 图片上传
	 */

	private void uploadReportPic(Bitmap bitmap) {
		// The application object is captured here, at call time, so the callback writes
		// reportImgUrls without going through the fragment's activity when it runs.
		UploadPicParser parser = new UploadPicParser();
		final int slot = MARK;
		final ZhenjiatongApplication app = (ZhenjiatongApplication) getActivity().getApplication();
		// 开始图片上传
		ImageUtil.uploadImage(bitmap, getString(R.string.app_host)
				+ getString(R.string.request_url_upload_uploadpic), parser,
				new ImageUtil.UploadImageCallback() {

					@Override
					public void uploadImageCallback(Object t) {
						UploadPicRespVO vo = (UploadPicRespVO) t;
						// A response with no picture or no picture URL stores nothing, so the
						// slot's entry keeps whatever it held before.
						if (vo.getPictureVO() != null
								&& vo.getPictureVO().getPictureUrl() != null) {
							// The slot maps to array index slot minus one, e.g. slot 3 writes
							// reportImgUrls[2]; any value outside 1 to 8 is ignored.
							switch (slot) {
							case 1:
								// 保存图片地址
								app.reportImgUrls[0] =
									vo.getPictureVO().getPictureUrl();
								break;
							case 2:
								// 保存图片地址
								app.reportImgUrls[1] =
									vo.getPictureVO().getPictureUrl();
								break;
							case 3:
								// 保存图片地址
								app.reportImgUrls[2] =
									vo.getPictureVO().getPictureUrl();
								break;
							case 4:
								// 保存图片地址
								app.reportImgUrls[3] =
									vo.getPictureVO().getPictureUrl();
								break;
							case 5:
								// 保存图片地址
								app.reportImgUrls[4] =
									vo.getPictureVO().getPictureUrl();
								break;
							case 6:
								// 保存图片地址
								app.reportImgUrls[5] =
									vo.getPictureVO().getPictureUrl();
								break;
							case 7:
								// 保存图片地址
								app.reportImgUrls[6] =
									vo.getPictureVO().getPictureUrl();
								break;
							case 8:
								// 保存图片地址
								app.reportImgUrls[7] =
									vo.getPictureVO().getPictureUrl();
								break;

							default:
								break;
							}
						}
					}
				});
	}

	/**
	 * 举报
	 */
	private void postReportReport() {
		// Builds the report from the fields copied on send, the coordinates from onStart and the
		// picture URLs held in the application object.
		AjaxParams params = new AjaxParams();
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(
				getActivity(), "user_id", "user_id_")));
		String[] imgUrls = ((ZhenjiatongApplication) getActivity()
				.getApplication()).reportImgUrls;
		// All eight entries are joined in slot order with seven commas, whatever each one holds,
		// so the value always has eight comma-separated parts with slot 1 first.
		params.put("picUrls", imgUrls[0] + "," + imgUrls[1] + "," + imgUrls[2]
				+ "," + imgUrls[3] + "," + imgUrls[4] + "," + imgUrls[5] + ","
				+ imgUrls[6] + "," + imgUrls[7]);
		params.put("address", detailAddress);
		params.put("lat", lat);
		params.put("lng", lon);
		params.put("content", content);
		// productId is always sent as an empty string.
		params.put("productId", "");
		params.put("userContact", contact);

		// The post is asynchronous; the callbacks below run later and report the outcome only by
		// toast.
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host)
				+ getString(R.string.request_url_report_in), params,
				new AjaxCallBack<String>() {

					// Upload progress is not shown.
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String response) {
						// 加载成功
						BaseParser<?> parser = new ReportRespParser();
						Object obj = null;
						try {
							// A parse failure is logged and a failure message is shown.
							obj = parser.parseJSON(response);
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(getActivity(), "举报失败",
									Toast.LENGTH_SHORT).show();
						}
						// When parsing threw, obj stays null, so only the failure toast from the
						// catch block appears.
						if (obj != null) {
							ReportRespVO vo = (ReportRespVO) obj;
							// State code 0 clears the form and shows the success toast. Any other
							// code shows a failure toast and keeps the form.
							if (vo.getStateVO().getCode() == 0) {
								clearText();
								Toast.makeText(getActivity(), "举报成功",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(getActivity(), "举报失败",
										Toast.LENGTH_SHORT).show();
							}
						}

					}

					// A network or HTTP failure leaves the form as it is, so the user can send
					// again.
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(getActivity(), "举报失败",
								Toast.LENGTH_SHORT).show();
					}

				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
