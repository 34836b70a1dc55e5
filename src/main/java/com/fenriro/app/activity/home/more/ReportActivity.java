/*
 * Collects a fake-goods report (content, detailed place, contact, up to eight photos and agreement
 * to the reward terms) and posts it together with stored coordinates and the product id. Photo
 * slots are ImageViews added to a list one at a time. Tapping a slot sets MARK and opens the
 * picture picker with request code 3, and onActivityResult uses MARK to show the picked picture in
 * that slot, upload it and add the next empty slot. Each upload callback stores the returned URL
 * in the application's shared reportImgUrls array, and postReportReport later reads all eight
 * entries from that array.
 */
package com.fenriro.app.activity.home.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.ReportProtocolActivity;
import com.fenriro.app.activity.ReportRewordActivity;
import com.fenriro.app.activity.SelectPicActivity;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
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

public class ReportActivity extends FinalActivity implements View.OnClickListener{

	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;
	@ViewInject(id = R.id.cb_agree)
	CheckBox cb_agree;
	@ViewInject(id = R.id.ll_report_photo_list)
	LinearLayout ll_report_photo_list;

	@ViewInject(id = R.id.et_report_content)
	EditText et_report_content;
	@ViewInject(id = R.id.et_report_detail_place)
	EditText et_report_detail_place;
	@ViewInject(id = R.id.et_report_reporter_contact)
	EditText et_report_reporter_contact;
	/**
	 * The annotation's click attribute names the handler method, so renaming btn_report_send_click
	 * here or below without the other breaks the send button.
	 */
	@ViewInject(id = R.id.btn_report_send, click = "btn_report_send_click")
	Button btn_report_send;

	@ViewInject(id = R.id.ib_report_photo, click = "ib_report_photo_click")
	ImageButton ib_report_photo;

	@ViewInject(id = R.id.report_reward_protocol, click = "report_reward_protocol_click")
	TextView report_reward_protocol_click;
	@ViewInject(id = R.id.report_reward_rules, click = "report_reward_rules_click")
	TextView report_reward_rules;
	
	@ViewInject(id = R.id.b_right, click = "b_right_click")
	Button b_right;
	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;
	
	/**
	 * Photo slots; only imageView1 exists after onCreate, and each later one stays null until the
	 * slot before it has received a picture, so null means "not shown yet".
	 */
	ImageView imageView1, imageView2, imageView3, imageView4, imageView5,
			imageView6, imageView7, imageView8;
	
	/**
	 * Optional text passed in under "browser_url"; when present it prefills the report content
	 * field.
	 */
	String urlReport = null;

	/**
	 * Static, so it is shared by every instance of this activity and is overwritten by each
	 * picture result; it holds the path of the most recently picked file.
	 */
	public static String picPath = null;
	
	
	// 纬度
	private String lat;
	// 经度
	private String lon;
	// 举报内容
	private String content;
	/**
	 * Reporter's phone or email, copied from its field when send is pressed.
	 */
	private String contact;
	// 详细地点
	private String detailAddress;
	// 当前选择图片的位置（1-8）
	private int MARK = 0;
	/**
	 * Replaced in onCreate by the "report_product_id" extra, which is null when the launching
	 * intent omits it; it is sent as the productId parameter.
	 */
	private String productId = "";
	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics session covers exactly the time
		// this screen is in the foreground.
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
		
		// Registers this activity with the application object.
		ZhenjiatongApplication.getInstance().addActivity(this);
		
		// Coordinates come from preferences written elsewhere; missing keys give empty strings,
		// which are then sent as lat and lng unchanged.
		SharedPreferences sp = getSharedPreferences("lat_lon_string", MODE_PRIVATE);
		lat = sp.getString("lat_string", "");
		lon = sp.getString("lon_string", "");
		productId = getIntent().getStringExtra("report_product_id");
		// The injected view fields are first used after this call, so code that touches them must
		// stay below it.
		setContentView(R.layout.report_activity);
		
		urlReport = getIntent().getStringExtra("browser_url");
		if(urlReport!=null){
		  et_report_content.setText(urlReport);
		}
		
		tv_top_title.setText("假货举报");
		b_right.setVisibility(View.GONE);

		// Creates the first add-photo slot in code; its id 101 is what onClick matches to choose
		// slot 1.
		imageView1 = new ImageView(this);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params1.gravity = Gravity.CENTER_VERTICAL;
		// Same margins and gravity are repeated for every slot created in onActivityResult, so
		// spacing changes need to be made in all nine places.
		params1.setMargins(10, 5, 10, 5);

		imageView1.setLayoutParams(params1);

		imageView1.setScaleType(ScaleType.CENTER);
		imageView1.setImageResource(R.drawable.bill_add_photo_bg);
		imageView1.setId(101);
		ll_report_photo_list.addView(imageView1);

		
		imageView1.setOnClickListener(this);

	
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide animation; super.onKeyDown still runs afterwards
		// with the same event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//返回按钮
	public void ib_left_click(View v){
		this.finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}
	
	//点击举报发送按钮
	public void btn_report_send_click(View v){
		
		// The trimmed values are kept in fields because postReportReport reads them, so they must
		// be refreshed here before each send.
		content = et_report_content.getText().toString().trim();
		contact = et_report_reporter_contact.getText().toString().trim();
		detailAddress = et_report_detail_place.getText().toString().trim();
		
		// Checks run in a fixed order (content, place, contact, agreement), and only the first
		// failing check gives feedback; whitespace-only input counts as empty after trim.
		if(TextUtils.isEmpty(content)){
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			et_report_content.startAnimation(shake);
		}else if(TextUtils.isEmpty(detailAddress)){
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			et_report_detail_place.startAnimation(shake);
		}else if(TextUtils.isEmpty(contact)){
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			et_report_reporter_contact.startAnimation(shake);
		}else if(!cb_agree.isChecked()){
			Toast.makeText(this, "您还没有同意举报奖励协议", Toast.LENGTH_LONG).show();
		}else{
			// Reached only when all three fields are non-empty and the checkbox is ticked.
			postReportReport();
		}

	}
	
	//选择图片
	public void ib_report_photo_click(View v){
		// Targets the newest slot, which is the empty add-photo slot (or slot 8 when all are shown).
		MARK = imageView8 != null ? 8 : imageView7 != null ? 7 : imageView6 != null ? 6
				: imageView5 != null ? 5 : imageView4 != null ? 4 : imageView3 != null ? 3
				: imageView2 != null ? 2 : 1;
		// The chosen path comes back in onActivityResult under request code 3 with the extra
		// "photo_path".
		Intent intent = new Intent(ReportActivity.this, SelectPicActivity.class);
		startActivityForResult(intent, 3);
	}
	
	//点击奖励协议
	public void report_reward_protocol_click(View v){
		Intent intent = new Intent(ReportActivity.this,ReportProtocolActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out_);
	}
	//跳转奖励规则
	public void report_reward_rules_click(View v){
		Intent intent = new Intent(ReportActivity.this,ReportRewordActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out_);
	}

	/**
	 * Maps slot ids 101 to 108 to MARK 1 to 8 before opening the picker, so a tapped filled slot
	 * is replaced rather than a new one added; any other id is ignored.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case 101:
			MARK = 1;
			Intent intent1 = new Intent(ReportActivity.this, SelectPicActivity.class);
			startActivityForResult(intent1, 3);
			break;
		case 102:
			MARK = 2;
			Intent intent2 = new Intent(ReportActivity.this, SelectPicActivity.class);
			startActivityForResult(intent2, 3);
			break;
		case 103:
			MARK = 3;
			Intent intent3 = new Intent(ReportActivity.this, SelectPicActivity.class);
			startActivityForResult(intent3, 3);
			break;
		case 104:
			MARK = 4;
			Intent intent4 = new Intent(ReportActivity.this, SelectPicActivity.class);
			startActivityForResult(intent4, 3);
			break;
		case 105:
			MARK = 5;
			Intent intent5 = new Intent(ReportActivity.this, SelectPicActivity.class);
			startActivityForResult(intent5, 3);
			break;
		case 106:
			MARK = 6;
			Intent intent6 = new Intent(ReportActivity.this, SelectPicActivity.class);
			startActivityForResult(intent6, 3);
			break;
		case 107:
			MARK = 7;
			Intent intent7 = new Intent(ReportActivity.this, SelectPicActivity.class);
			startActivityForResult(intent7, 3);
			break;
		case 108:
			MARK = 8;
			Intent intent8 = new Intent(ReportActivity.this, SelectPicActivity.class);
			startActivityForResult(intent8, 3);
			break;
		default:
			break;
		}
		
	}
	 
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Cancelled picks and other request codes skip the slot update entirely, leaving MARK and
        // the slot as they were.
        if (resultCode == RESULT_OK) {  
            if (requestCode == 3) {
            	Bitmap bitmap = null;
            	// MARK selects the slot. For example, after tapping id 103, MARK is 3, imageView3
            	// shows the new picture, and imageView4 (id 104) is created if it does not exist
            	// yet.
            	switch (MARK) {
				case 1:
					
					imageView1.setImageBitmap(null);  
					picPath = data.getStringExtra("photo_path");
					
					// The file is decoded sampled to about 100 by 100 before upload, so the server
					// receives the downscaled bitmap rather than the original file.
					bitmap = ImageUtil.decodeSampledBitmapFromFile(picPath,100, 100);  
					// The upload is started before the next slot is created; its callback fills
					// the URL asynchronously and does not block this method.
					uploadReportPic(bitmap);
					imageView1.setImageBitmap(bitmap);  
					
					// The null check makes re-picking slot 1 reuse the existing second slot
					// instead of appending a duplicate add-photo view.
					if(imageView2 == null){
						imageView2 = new ImageView(this);  
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT);  
						params2.gravity = Gravity.CENTER_VERTICAL;  
						params2.setMargins(10,5, 10, 5);
						
						imageView2.setLayoutParams(params2);
						
						imageView2.setScaleType(ScaleType.CENTER);  
						imageView2.setImageResource(R.drawable.bill_add_photo_bg);  
						imageView2.setId(102);
						ll_report_photo_list.addView(imageView2);
					
						imageView2.setOnClickListener(this);
					}
    				
					
					break;
				case 2:
					
					imageView2.setImageBitmap(null);  
					picPath = data.getStringExtra("photo_path");
					
					bitmap = ImageUtil.decodeSampledBitmapFromFile(picPath,100, 100);  
					uploadReportPic(bitmap);
					imageView2.setImageBitmap(bitmap); 
					
					if(imageView3 == null){
						imageView3 = new ImageView(this);  
						LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT);  
						params3.gravity = Gravity.CENTER_VERTICAL;  
						params3.setMargins(10,5, 10, 5);
						
						imageView3.setLayoutParams(params3);
						
						imageView3.setScaleType(ScaleType.CENTER);  
						imageView3.setImageResource(R.drawable.bill_add_photo_bg);  
						imageView3.setId(103);
						ll_report_photo_list.addView(imageView3);
					
						imageView3.setOnClickListener(this);
					}
    				
					break;
					
				case 3:
					
					imageView3.setImageBitmap(null);  
					picPath = data.getStringExtra("photo_path");
					
					bitmap = ImageUtil.decodeSampledBitmapFromFile(picPath,100, 100);  
					uploadReportPic(bitmap);
					imageView3.setImageBitmap(bitmap); 
					
					if(imageView4 == null){
						imageView4 = new ImageView(this);  
						LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT);  
						params4.gravity = Gravity.CENTER_VERTICAL;  
						params4.setMargins(10,5, 10, 5);
						
						imageView4.setLayoutParams(params4);
						
						imageView4.setScaleType(ScaleType.CENTER);  
						imageView4.setImageResource(R.drawable.bill_add_photo_bg);  
						imageView4.setId(104);
						ll_report_photo_list.addView(imageView4);
					
						imageView4.setOnClickListener(this);
					}
    				
					break;
					
				case 4:
					
					imageView4.setImageBitmap(null);  
					picPath = data.getStringExtra("photo_path");
					
					bitmap = ImageUtil.decodeSampledBitmapFromFile(picPath,100, 100);  
					uploadReportPic(bitmap);
					imageView4.setImageBitmap(bitmap); 
					
					if(imageView5 == null){
						imageView5 = new ImageView(this);  
						LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT);  
						params5.gravity = Gravity.CENTER_VERTICAL;  
						params5.setMargins(10,5, 10, 5);
						
						imageView5.setLayoutParams(params5);
						
						imageView5.setScaleType(ScaleType.CENTER);  
						imageView5.setImageResource(R.drawable.bill_add_photo_bg);  
						imageView5.setId(105);
						ll_report_photo_list.addView(imageView5);
					
						imageView5.setOnClickListener(this);
					}
    				
					break; 
					
				case 5:
					
					imageView5.setImageBitmap(null);  
					picPath = data.getStringExtra("photo_path");
					
					bitmap = ImageUtil.decodeSampledBitmapFromFile(picPath,100, 100);  
					uploadReportPic(bitmap);
					imageView5.setImageBitmap(bitmap); 
					
					if(imageView6 == null){
						imageView6 = new ImageView(this);  
						LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT);  
						params6.gravity = Gravity.CENTER_VERTICAL;  
						params6.setMargins(10,5, 10, 5);
						
						imageView6.setLayoutParams(params6);
						
						imageView6.setScaleType(ScaleType.CENTER);  
						imageView6.setImageResource(R.drawable.bill_add_photo_bg);  
						imageView6.setId(106);
						ll_report_photo_list.addView(imageView6);
					
						imageView6.setOnClickListener(this);
					}
    				
					break;
					
				case 6:
					
					imageView6.setImageBitmap(null);  
					picPath = data.getStringExtra("photo_path");
					
					bitmap = ImageUtil.decodeSampledBitmapFromFile(picPath,100, 100);  
					uploadReportPic(bitmap);
					imageView6.setImageBitmap(bitmap); 
					
					if(imageView7 == null){
						imageView7 = new ImageView(this);  
						LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT);  
						params7.gravity = Gravity.CENTER_VERTICAL;  
						params7.setMargins(10,5, 10, 5);
						
						imageView7.setLayoutParams(params7);
						
						imageView7.setScaleType(ScaleType.CENTER);  
						imageView7.setImageResource(R.drawable.bill_add_photo_bg);  
						imageView7.setId(107);
						ll_report_photo_list.addView(imageView7);
					
						imageView7.setOnClickListener(this);
					}
    				
					break;
					
				case 7:
					
					imageView7.setImageBitmap(null);  
					picPath = data.getStringExtra("photo_path");
					
					bitmap = ImageUtil.decodeSampledBitmapFromFile(picPath,100, 100);  
					uploadReportPic(bitmap);
					imageView7.setImageBitmap(bitmap); 
					
					if(imageView8 == null){
						imageView8 = new ImageView(this);  
						LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT);  
						params8.gravity = Gravity.CENTER_VERTICAL;  
						params8.setMargins(10,5, 10, 5);
						
						imageView8.setLayoutParams(params8);
						
						imageView8.setScaleType(ScaleType.CENTER);  
						imageView8.setImageResource(R.drawable.bill_add_photo_bg);  
						imageView8.setId(108);
						ll_report_photo_list.addView(imageView8);
					
						imageView8.setOnClickListener(this);
					}
    				
					break;
				// Slot 8 is the last one; after it no further add-photo slot is created, so at
				// most eight pictures can be attached.
				case 8:
					
					imageView8.setImageBitmap(null);  
					picPath = data.getStringExtra("photo_path");
					
					bitmap = ImageUtil.decodeSampledBitmapFromFile(picPath,100, 100);  
					uploadReportPic(bitmap);
					imageView8.setImageBitmap(bitmap); 
					
					if(imageView8 != null){
						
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
	 * Copies MARK into a final local at call time, then uploads the bitmap to the app host's
	 * upload path and parses the reply with UploadPicParser.
	 */
	private void uploadReportPic(Bitmap bitmap){
		final int mark = MARK;
		UploadPicParser parser = new UploadPicParser();
		ImageUtil.uploadImage(bitmap, getString(R.string.app_host) + getString(R.string.request_url_upload_uploadpic), parser, new ImageUtil.UploadImageCallback() {
			
			@Override
			public void uploadImageCallback(Object obj) {

				UploadPicRespVO uploadPicRespVO = (UploadPicRespVO)obj;
				// Only a response with both a picture object and a non-null URL updates the array;
				// otherwise the slot keeps whatever URL it held before.
				if(null != uploadPicRespVO.getPictureVO()){
					if(null != uploadPicRespVO.getPictureVO().getPictureUrl()){
						
						// MARK is captured when the upload starts, so the URL lands in the slot
						// the picture was chosen for. Case n writes reportImgUrls[n - 1].
						switch (mark) {
						case 1:
							((ZhenjiatongApplication) getApplication()).reportImgUrls[0] = uploadPicRespVO.getPictureVO().getPictureUrl();
							break;
						case 2:
							((ZhenjiatongApplication) getApplication()).reportImgUrls[1] = uploadPicRespVO.getPictureVO().getPictureUrl();
							break;
						case 3:
							((ZhenjiatongApplication) getApplication()).reportImgUrls[2] = uploadPicRespVO.getPictureVO().getPictureUrl();
							break;
						case 4:
							((ZhenjiatongApplication) getApplication()).reportImgUrls[3] = uploadPicRespVO.getPictureVO().getPictureUrl();
							break;
						case 5:
							((ZhenjiatongApplication) getApplication()).reportImgUrls[4] = uploadPicRespVO.getPictureVO().getPictureUrl();
							break;
						case 6:
							((ZhenjiatongApplication) getApplication()).reportImgUrls[5] = uploadPicRespVO.getPictureVO().getPictureUrl();
							break;
						case 7:
							((ZhenjiatongApplication) getApplication()).reportImgUrls[6] = uploadPicRespVO.getPictureVO().getPictureUrl();
							break;
						case 8:
							((ZhenjiatongApplication) getApplication()).reportImgUrls[7] = uploadPicRespVO.getPictureVO().getPictureUrl();
							break;
						default:
							break;
						}
					}
				}
			}
		});
	}
	
	/**
	 * Builds the form parameters from the fields set by btn_report_send_click and the shared URL
	 * array, then posts them to the report endpoint.
	 */
	private void postReportReport(){
		AjaxParams params = new AjaxParams();
		// The user id is read from preferences and sent as text via String.valueOf.
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
		
		
		String [] reportImgUrls = ((ZhenjiatongApplication) getApplication()).reportImgUrls;
		// Always joins exactly eight entries with seven commas, whatever number of pictures was
		// picked; for example, with two uploaded pictures, entries three to eight are still
		// included as the array holds them.
		String picUrls = reportImgUrls[0] + "," + reportImgUrls[1] + "," + reportImgUrls[2] + "," + reportImgUrls[3] 
				+ "," + reportImgUrls[4] + "," + reportImgUrls[5] + "," + reportImgUrls[6] + "," + reportImgUrls[7];
		params.put("picUrls", picUrls);
		
		params.put("address", detailAddress);//具体地址，详细地址
		params.put("lat", lat);
		params.put("lng", lon);
		params.put("content", content);//内容
		params.put("productId", productId);//商品id
		params.put("userContact", contact);//手机或邮箱
		FinalHttp fh = new FinalHttp();
		// The request runs asynchronously; only onSuccess is overridden, so other outcomes produce
		// no message on this screen.
		fh.post(getString(R.string.app_host)+getString(R.string.request_url_report_in), params, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				ReportRespVO reportRespVO = null;
				BaseParser<?> jsonParser = new ReportRespParser();
				try {
					// A JSONException is printed and leaves reportRespVO null, which the check
					// below turns into no visible reaction.
					reportRespVO = (ReportRespVO)jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				if(reportRespVO != null)
				if(reportRespVO.getStateVO().getCode() == 0){
					Toast.makeText(ReportActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
					ReportActivity.this.finish();
					overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
				}
				
			}
		});
	}
}
