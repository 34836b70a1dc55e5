/*
 * Shows the user's name and avatar, taken from a serialized "userBaseVo" extra when one is given
 * and otherwise from saved preferences. Tapping the photo opens SelectPicActivity with request
 * code 3. The chosen file is decoded into a small bitmap, shown at once, and uploaded, and the URL
 * the server returns is saved as the user's picture. Tapping the name opens UserNameSet with
 * request code 6, and the name it sends back replaces the shown name.
 */
package com.fenriro.app.activity.home.more.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.SelectPicActivity;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.fenriro.app.parser.UploadPicParser;
import com.fenriro.app.util.ImageUtil;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.UserBaseVO;
import com.fenriro.app.vo.response.UploadPicRespVO;

public class UserCenterActivity extends FinalActivity {

	//上一步
	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;

	//用户名称
	@ViewInject(id= R.id.tv_user_center_name)
	TextView tv_user_center_name;

	//用户名称点击事件
	@ViewInject(id= R.id.rl_user_center_name, click = "rl_user_center_name")
	RelativeLayout rl_user_center_name;

	//图片插入位置
	@ViewInject(id= R.id.iv_user_center_photo)
	ImageView iv_user_center_photo;

	//下一步
	@ViewInject(id = R.id.b_right)
	Button b_right;

	//头部标题栏
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	//图片RelativeLayout点击事件
	@ViewInject(id= R.id.rl_user_center_photo, click = "rl_user_center_photo_click")
	RelativeLayout rl_user_center_photo;
	
	//其他页面传入的userBaseVO参数
	private UserBaseVO userBaseVO;
	
	//用户的id，名称，头像
	private long userId;
	/**
	 * The upload callback overwrites userPicUrl with the server's URL, so it tracks the last
	 * upload that succeeded.
	 */
	private String userPicUrl,userName;
	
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
		userBaseVO = (UserBaseVO) getIntent().getSerializableExtra(
				"userBaseVo");
		// With a VO, all three values come from it, and the picture URL is read through
		// getUserRank; without one, the name and picture come from preferences and userId stays 0.
		if(userBaseVO!=null){
			userId = userBaseVO.getUserId();
			userPicUrl = userBaseVO.getUserRank();
			userName = userBaseVO.getUserName();
		}else {
			userName = SharedPreferencesUtil.getUserName(this, "user_name", "user_name_");
			userPicUrl = SharedPreferencesUtil.getUserPic(this, "user_pic",
					"user_pic_");// 读取保存的用户图像
		}
		setContentView(R.layout.user_center_activity);
		tv_top_title.setText("个人中心");
		b_right.setVisibility(View.GONE);

		// When there is no URL, the image view keeps whatever the layout gives it. RGB_565 takes 2
		// bytes per pixel, and the loaded image fades in over 300 ms.
		if (userPicUrl != null) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading(true).cacheOnDisc(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300))// 图片加载好后渐入的动画时间
					.build();
			ImageLoader.getInstance().displayImage(userPicUrl,
					iv_user_center_photo, options);
		}

		tv_user_center_name.setText(userName);
	}

	public void ib_left_click(View v) {// 上一步
		finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}

	// 监听Back键按下事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 头像（相册跳转界面）
	public void rl_user_center_photo_click(View v) {
		Intent intent = new Intent(UserCenterActivity.this,
				SelectPicActivity.class);
		// Request code 3 is matched by the upload branch in onActivityResult.
		startActivityForResult(intent, 3);
	}

	//昵称
	public void rl_user_center_name(View v) {
		Intent intent = new Intent(UserCenterActivity.this,
				UserNameSet.class);
		// Request code 6 is matched by the name branch in onActivityResult.
		startActivityForResult(intent, 6);
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches require RESULT_OK, so a cancelled picker or name screen changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 6:
					String userNameBack = data
							.getStringExtra("user_name_set_back");
					tv_user_center_name.setText(userNameBack);
					break;
			}
		}
		// The view is cleared first, then the file is decoded at the 100 by 100 size passed in. It
		// is posted to app_host plus "upload/<saved user id>/uploaduserpic.json", so a user id of
		// 42 gives ".../upload/42/uploaduserpic.json".
		if (resultCode == RESULT_OK && requestCode == 3) {
			iv_user_center_photo.setImageBitmap(null);
			String picPath = data.getStringExtra("photo_path");
			UploadPicParser uploadPicParser = new UploadPicParser();
			Bitmap bm1 = ImageUtil.decodeSampledBitmapFromFile(picPath, 100, 100);
			ImageUtil
					.uploadImage(
							bm1,
							getString(R.string.app_host)
									+ "upload/"
									+ String.valueOf(SharedPreferencesUtil
									.getUserId(UserCenterActivity.this,
											"user_id", "user_id_"))
									+ "/uploaduserpic.json",
							uploadPicParser,
							new ImageUtil.UploadImageCallback() {

								@Override
								public void uploadImageCallback(Object object) {
									UploadPicRespVO uploadPicRespVO = (UploadPicRespVO) object;
									// Preferences change only when the response carries both a
									// picture object and a URL; otherwise the old saved picture
									// stays.
									if (uploadPicRespVO.getPictureVO() != null
											&& uploadPicRespVO.getPictureVO()
											.getPictureUrl() != null) {
										userPicUrl = uploadPicRespVO
												.getPictureVO()
												.getPictureUrl();
										SharedPreferencesUtil
												.saveUserPic(
														UserCenterActivity.this,
														"user_pic",
														"user_pic_",
														userPicUrl);
									}

								}

							});
			// The local bitmap is shown right away and does not wait for the upload's result.
			iv_user_center_photo.setImageBitmap(bm1);
		}
		
		
	}
	
}
