/*
 * Shows and edits the signed-in user's avatar and nickname, which are held in static fields of
 * ZhenjiatongApplication that other screens also read. onCreate fills the avatar view and the name
 * label from those fields. The click handlers open picture selection (request 100), nickname
 * editing (request 101) or the password change screen. onActivityResult handles the two request
 * codes: a chosen photo is decoded, shown at once and uploaded, and the returned URL is written
 * back to the shared field; a new nickname is written to the shared field and to the label.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.util.ImageUtil;
import com.fenriro.app.parser.UploadPicParser;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.UploadPicRespVO;

public class ChangePersonalInfoActivity extends FinalActivity {
	
	@ViewInject(id = R.id.pb_change_personal_info_progressbar)
	ProgressBar pb_change_personal_info_progressbar;

	/**
	 * 左边箭头
	 */
	@ViewInject(click = "ib_top_left_arrow_click", id = R.id.ib_top_left_arrow)
	ImageButton ib_top_left_arrow;
	
	/**
	 * 名称
	 */
	@ViewInject(click = "tv_top_left_text_click", id = R.id.tv_top_left_text)
	TextView tv_top_left_text;

	/**
	 * 头像
	 */
	@ViewInject(click = "iv_change_personal_head_image_click", id = R.id.iv_change_personal_head_image)
	ImageView iv_change_personal_head_image;
	
	/**
	 * 修改昵称
	 */
	@ViewInject(click = "rl_change_name_click", id = R.id.rl_change_name)
	RelativeLayout rl_change_name;
	
	/**
	 * 昵称
	 */
	@ViewInject(id = R.id.tv_name)
	TextView tv_name;
	
	/**
	 * 修改密码
	 */
	@ViewInject(click = "rl_change_password_click", id = R.id.rl_change_password)
	RelativeLayout rl_change_password;
	
	private FinalBitmap finalBitmap;

	private FinalDb finalDb;

	/**
	 * Path of the photo returned by the picture selector under the "photo_path" extra; it is set
	 * again on each request-100 result.
	 */
	String picPath = null;

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the call in onPause to mark this screen's analytics session.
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
		
		// Closes the screen when both the shared nickname and the avatar URL are empty strings; a
		// null value does not match this check.
		if("".equalsIgnoreCase(ZhenjiatongApplication.userCenterNameChange) && "".equalsIgnoreCase(ZhenjiatongApplication.userCenterUrlChange)) {
			finish();
		}
		
		// Registers this activity with the application instance.
		ZhenjiatongApplication.getInstance().addActivity(this);
		
		finalDb = FinalDb.create(this);
		finalBitmap = FinalBitmap.create(this);
		
		setContentView(R.layout.activity_change_personal_info);
		
		// A remote avatar is loaded only when the name is non-null and the URL is not empty;
		// otherwise the bundled default head image is shown.
		if(ZhenjiatongApplication.userCenterNameChange != null && !"".equalsIgnoreCase(ZhenjiatongApplication.userCenterUrlChange)) {
			finalBitmap = FinalBitmap.create(this);
			finalBitmap.display(iv_change_personal_head_image, ZhenjiatongApplication.userCenterUrlChange);
		} else {
			iv_change_personal_head_image.setImageResource(R.drawable.zjt_default_head);
		}
		tv_name.setText(ZhenjiatongApplication.userCenterNameChange);
	}

	public void ib_top_left_arrow_click(View view) {
		finish();
	}

	public void tv_top_left_text_click(View view) {
		finish();
	};

	/**
	 * 跳转到选择头像
	 * 
	 * @param view
	 */
	public void iv_change_personal_head_image_click(View view) {
		Intent head_image = new Intent(this, SelectPicActivity.class);
		startActivityForResult(head_image, 100);
	}
	
	public void rl_change_name_click(View view) {
		Intent intent = new Intent(this, ChangeNameActivity.class);
		intent.putExtra("userName", ZhenjiatongApplication.userCenterNameChange);
		startActivityForResult(intent, 101);
	}
	
	public void rl_change_password_click(View view) {
		Intent intent = new Intent(this, ChangePasswordActivity.class);
		intent.putExtra("userName", ZhenjiatongApplication.userCenterNameChange);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if(requestCode == 100) {
				iv_change_personal_head_image.setImageBitmap(null);
				 // Reads the picked file's path from the result; request code 100 matches the one
				 // used in the avatar click handler.
				 picPath = data.getStringExtra("photo_path");
				 
				 UploadPicParser uploadPicParser = new UploadPicParser();
				 
				 Bitmap bm1 = ImageUtil.decodeSampledBitmapFromFile(picPath, 100, 100);
				 // The upload endpoint is built from the app host plus the user id and official
				 // user id from the first stored row of each table, so both tables need at least
				 // one row here.
				 String URL = getString(R.string.app_host) + "/android/upload/" + finalDb.findAll(TheInitInfoVO.class).get(0).getUserId() + "/"
							+ finalDb.findAll(UserVO.class).get(0).getOfficialUserId() + "/uploaduserpic.json";
				 // The callback updates the shared avatar URL only when the response carries a
				 // picture with a non-empty URL, because "".endsWith(x) is true only for an empty
				 // x.
				 ImageUtil.uploadImage(bm1, URL, uploadPicParser, new ImageUtil.UploadImageCallback() {
					
					@Override
					public void uploadImageCallback(Object object) {
						UploadPicRespVO uploadPicRespVO = (UploadPicRespVO) object;
						
						if(uploadPicRespVO.getPictureVO() != null && !"".endsWith(uploadPicRespVO.getPictureVO().getPictureUrl())) {
							ZhenjiatongApplication.userCenterUrlChange = uploadPicRespVO.getPictureVO().getPictureUrl();
						}
						
					}
				});
				 
				 // The decoded bitmap is shown right away, without waiting for the upload
				 // callback.
				 iv_change_personal_head_image.setImageBitmap(bm1);
				
			} 
			//修改昵称
			else if(requestCode == 101) {
				// Starts from the current name, so if reading the extra throws (for example on a
				// null result intent), the old name is kept.
				String newUserName = ZhenjiatongApplication.userCenterNameChange;
				try {
					newUserName = data.getStringExtra("newUserName");
				} catch (Exception e) {
					e.printStackTrace();
				}
				ZhenjiatongApplication.userCenterNameChange = newUserName;
				tv_name.setText(ZhenjiatongApplication.userCenterNameChange);
			}
		}
	}
	
}
