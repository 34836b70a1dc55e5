/*
 * Shows the logged-in user's profile screen. On creation it posts the stored user id to the
 * personal-center endpoint, and the callback copies the parsed name, picture URL, coin value,
 * message, prize and task counts into fields before initView writes them into the views. The coin
 * value is also stored in the application-wide the_true_coin, which onPostResume shows again each
 * time the screen returns. Tapping the photo or the edit icon starts a picker or a name screen for
 * a result, and onActivityResult then uploads the chosen picture or posts the new nickname with
 * the stored password. The remaining click handlers open other screens with a slide animation.
 */
package com.fenriro.app.activity.home.more.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.ContactsActivity;
import com.fenriro.app.activity.FactoryIntegralActivity;
import com.fenriro.app.activity.MessageMasterActivity;
import com.fenriro.app.activity.home.RecommendApp;
import com.fenriro.app.activity.home.SetUserNameActivity;
import com.fenriro.app.activity.SelectPicActivity;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.UploadPicParser;
import com.fenriro.app.parser.UserCenterRespParser;
import com.fenriro.app.util.ImageUtil;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.response.CommonRespVO;
import com.fenriro.app.vo.response.UploadPicRespVO;
import com.fenriro.app.vo.response.UserCenterRespVO;

import org.json.JSONException;

/**
 * 个人中心
 * 
 */
public class PersonalCenter extends FinalActivity {

	/**
	 * 顶部返回键
	 */
	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;

	/**
	 * 顶部标题
	 */
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	/**
	 * 排行榜
	 */
	@ViewInject(id = R.id.b_right)
	Button b_right;

	/**
	 * 用户头像
	 */
	@ViewInject(id = R.id.personal_center_user_photo, click = "personal_center_user_photo_click")
	ImageView personal_center_user_photo;

	/**
	 * userPicUrl
	 */
	private String userPicUrl;

	/**
	 * userName
	 */
	private String userName;

	/**
	 * 用户名称
	 */
	@ViewInject(id = R.id.tv_personal_center_user_name)
	TextView tv_personal_center_user_name;

	/**
	 * 用户名字修改
	 */
	@ViewInject(id = R.id.iv_personal_center_user_edit, click = "iv_personal_center_user_edit_click")
	ImageView iv_personal_center_user_edit;

	/**
	 * finalBitmap
	 */
	private FinalBitmap finalBitmap;

	/**
	 * 父控件，方便问题的处理，当没有网络的时候，隐藏掉，有网络的时候显示出来
	 */
	@ViewInject(id = R.id.rl_personal_center_visible_gone)
	RelativeLayout rl_personal_center_visible_gone;

	/**
	 * 退出登录
	 */
	@ViewInject(id = R.id.b_personal_center_exit_login, click = "b_personal_center_exit_login_click")
	Button b_personal_center_exit_login;

	/**
	 * userId
	 */
	private long userId;

	/**
	 * userRank
	 */
	private String userRank;

	/**
	 * goodMoneyValue
	 */
	private String goodMoneyValue;

	/**
	 * 真币
	 */
	@ViewInject(id = R.id.tv_personal_center_coin)
	TextView tv_personal_center_coin;

	/**
	 * 兑换
	 */
	@ViewInject(id = R.id.tv_personal_center_coin_exchange, click = "tv_personal_center_coin_exchange_click")
	TextView tv_personal_center_coin_exchange;

	/**
	 * 任务
	 */
	@ViewInject(id = R.id.ll_personal_task, click = "ll_personal_task_click")
	LinearLayout ll_personal_task;

	/**
	 * 任务完成
	 */
	@ViewInject(id = R.id.tv_personal_center_task_count)
	TextView tv_personal_center_task_count;

	/**
	 * 总任务数
	 */
	private String totalCount;

	/**
	 * 未完成任务数
	 */
	private String noCompleteCount;

	/**
	 * 消息
	 */
	@ViewInject(id = R.id.ll_personal_message, click = "ll_personal_message_click")
	LinearLayout ll_personal_message;

	/**
	 * 消息数量
	 */
	@ViewInject(id = R.id.tv_personal_center_message_count)
	TextView tv_personal_center_message_count;

	/**
	 * 奖品
	 */
	@ViewInject(id = R.id.ll_personal_prize, click = "ll_personal_prize")
	LinearLayout ll_personal_prize;

	/**
	 * 奖品数量
	 */
	@ViewInject(id = R.id.tv_personal_center_prize_count)
	TextView tv_personal_center_prize_count;

	/**
	 * 第一行的第一个按钮
	 */
	@ViewInject(id = R.id.ll_personal_1, click = "ll_personal_1_click")
	LinearLayout ll_personal_1;

	/**
	 * 第一行的第二个按钮
	 */
	@ViewInject(id = R.id.ll_personal_2, click = "ll_personal_2_click")
	LinearLayout ll_personal_2;

	/**
	 * 第一行的第三个按钮
	 */
	@ViewInject(id = R.id.ll_personal_3, click = "ll_personal_3_click")
	LinearLayout ll_personal_3;

	/**
	 * 第一行的第四个按钮
	 */
	@ViewInject(id = R.id.ll_personal_4, click = "ll_personal_4_click")
	LinearLayout ll_personal_4;
	/**
	 * 照片路径
	 */
	public static String picPath = null;

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below, so the analytics library is told when this
		// screen becomes visible and when it is hidden.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Reads the shared the_true_coin again every time the screen comes back to the front, so a
		// value changed while this screen was hidden is shown; before the first response arrives
		// it shows whatever value the application already holds.
		tv_personal_center_coin.setText(ZhenjiatongApplication.getInstance().the_true_coin + "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ZhenjiatongApplication.getInstance().addActivity(this);

		// The user-center request starts before setContentView, but its success callback writes to
		// the injected views and calls initView, so this order relies on the response arriving
		// after the layout has been set.
		personal_center();
		setContentView(R.layout.personal_center);

		tv_top_title.setText("个人中心");
		// The right-hand top button has no role on this screen.
		b_right.setVisibility(View.GONE);

	}

	/**
	 * 请求数据之后填充布局
	 */
	private void initView() {
		// 加载图片到指定的ImageView上
		if (null == userPicUrl) {
			// With no picture URL from the server, the launcher icon is shown as the avatar.
			personal_center_user_photo.setImageResource(R.drawable.ic_launcher);
		} else {
			// A new FinalBitmap is created on each call that has a URL, and it loads that URL into
			// the photo view.
			finalBitmap = FinalBitmap.create(this);
			finalBitmap.display(personal_center_user_photo, userPicUrl);
		}
		if (null != userName) {
			tv_personal_center_user_name.setText(userName);
		}

		// goodMoneyValue must be a plain integer string such as "120"; Integer.parseInt throws
		// NumberFormatException otherwise, and since nothing here catches it the task, message and
		// prize counts below are not written.
		if (null != goodMoneyValue) {

			// 真币
			ZhenjiatongApplication.getInstance().the_true_coin = Integer.parseInt(goodMoneyValue);
			tv_personal_center_coin.setText(ZhenjiatongApplication.getInstance().the_true_coin + "");
		}
		// Shows unfinished over total tasks with the unfinished part in orange, e.g.
		// noCompleteCount "3" and totalCount "10" render as 3/10 with the 3 coloured; if the
		// counts were never filled, string concatenation prints the word null in their place.
		tv_personal_center_task_count.setText(Html.fromHtml("<font color=\"#fd8900\">" + noCompleteCount + "</font>/" + totalCount));
		// messageCount and prizeCount are strings filled by the personal_center callback; a null
		// value leaves the TextView empty.
		tv_personal_center_message_count.setText(messageCount);
		tv_personal_center_prize_count.setText(prizeCount);
	}

	/**
	 * 点击按钮的方法实现
	 */
	public void ib_left_click(View view) {
		finish();
		// The left-in/right-out slide replaces the default closing transition; the back key and
		// logout use the same pair.
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}

	/**
	 * 头像设置
	 */
	public void personal_center_user_photo_click(View view) {
		Intent intent1 = new Intent(this, SelectPicActivity.class);
		// Request code 3 is matched in onActivityResult, which uploads the picked photo.
		startActivityForResult(intent1, 3);
	}

	/**
	 * 退出当前用户
	 */
	public void b_personal_center_exit_login_click(View view) {
		// Overwriting the stored login tag with an empty string marks the user as logged out
		// before the screen closes; nothing else in preferences is changed here.
		SharedPreferencesUtil.saveLoginTag(this, "login_tag", "login_tag_", "");
		finish();
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}

	/**
	 * 用户名称修改
	 */
	public void iv_personal_center_user_edit_click(View view) {
		Intent intent = new Intent(this, SetUserNameActivity.class);
		// Request code 10 is matched in onActivityResult, which sends the new nickname to the
		// server.
		startActivityForResult(intent, 10);
	}

	/**
	 * 会掉函数，用于页面之间传递数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK, such as a cancelled picker, are ignored, so data is read
		// only when the child screen reported success.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 3:
				personal_center_user_photo.setImageBitmap(null);
				// The chosen path goes into the static picPath, which is shared by every instance
				// of this class.
				picPath = data.getStringExtra("photo_path");
				// The bitmap is decoded with a 100 by 100 target size; it is both uploaded and
				// shown in the avatar right after the upload call, without waiting for the upload
				// callback.
				UploadPicParser uploadPicParser = new UploadPicParser();
				// 压缩图片
				Bitmap bm1 = ImageUtil.decodeSampledBitmapFromFile(picPath, 100, 100);
				// The upload address is app_host + "upload/" + stored user id +
				// "/uploaduserpic.json", so user id 42 gives …upload/42/uploaduserpic.json.
				String URL = getString(R.string.app_host) + "upload/" + SharedPreferencesUtil.getUserId(this, "user_id", "user_id_") + "/uploaduserpic.json";
				// 上传图片
				ImageUtil.uploadImage(bm1, URL, uploadPicParser, new ImageUtil.UploadImageCallback() {

					@Override
					public void uploadImageCallback(Object object) {
						// 获取图片 id
						UploadPicRespVO vo = (UploadPicRespVO) object;
					}
				});

				// 设置图片
				personal_center_user_photo.setImageBitmap(bm1);
				break;
			case 10: // 用户名字修改
				String user_name_set = data.getStringExtra("set_user_name_request_back");
				// A null extra, for example when the name screen returns OK without a name, skips
				// the request.
				if (user_name_set != null) {
					// The server call needs the password as well, so it is read back from
					// preferences.
					user_name_set(user_name_set, SharedPreferencesUtil.getUserPassword(PersonalCenter.this, "user_password", "user_password_"));
				}
				break;
			}

		}
	}

	/**
	 * 兑换
	 */
	public void tv_personal_center_coin_exchange_click(View view) {
		Intent intent_goods = new Intent(this, GoodsList.class);

		// Passes the coin value as text; if the user-center response has not arrived yet, the
		// value is null.
		intent_goods.putExtra("good_money_value", goodMoneyValue);
		startActivity(intent_goods);
		// This and each navigation handler below open their screen with the right-in/left-out
		// slide, the reverse of the closing animation.
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}

	/**
	 * 每日一客
	 */
	public void ll_personal_task_click(View view) {
		Intent intent_task = new Intent(this, IntradayTask.class);
		startActivity(intent_task);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}

	/**
	 * 消息管家
	 */
	public void ll_personal_message_click(View view) {
		Intent intent_task = new Intent(this, MessageMasterActivity.class);
		startActivity(intent_task);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}

	/**
	 * 物品兑换到个人中心
	 */
	public void ll_personal_prize(View view) {
		Intent intent_my_prize = new Intent(this, MyPrize.class);
		// The in_my_prize extra tells MyPrize which screen opened it; the award screen sends
		// personalcenter_award_entity instead.
		intent_my_prize.putExtra("in_my_prize", "personalcenter_my_prize");
		startActivity(intent_my_prize);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}

	/**
	 * 厂商积分
	 */
	public void ll_personal_1_click(View view) {
		Intent intent_factory_integral = new Intent(this, FactoryIntegralActivity.class);
		startActivity(intent_factory_integral);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}

	/**
	 * 通讯录
	 */
	public void ll_personal_2_click(View view) {
		Intent intent_contacts = new Intent(this, ContactsActivity.class);
		startActivity(intent_contacts);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}

	/**
	 * 反馈
	 */
	public void ll_personal_3_click(View view) {
		Intent intent_user_report = new Intent(this, UserReport.class);
		startActivity(intent_user_report);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}

	/**
	 * 分享
	 */
	public void ll_personal_4_click(View view) {
		Intent intent_recommend_app = new Intent(this, RecommendApp.class);
		startActivity(intent_recommend_app);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}

	/**
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the custom slide and the event is still passed to super; other keys
		// go straight to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 用户名字设置
	 * 
	 * @param userName
	 * @param password
	 */
	private void user_name_set(final String userName, String password) {

		// 把数据传递给server
		AjaxParams params = new AjaxParams();
		// Sends the stored user id, the new nickname and the stored password as form fields.
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(PersonalCenter.this,
				"user_id", "user_id_")));
		params.put("nickName", userName);
		params.put("passwd", password);

		FinalHttp fh = new FinalHttp();
		fh.post(
				getString(R.string.app_host) + getString(R.string.request_url_user_userinfoset),
				params, new AjaxCallBack<String>() {

					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
						BaseParser<?> jsonParser = new CommonRespParser();

						Object obj = null;
						try {
							obj = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// If parsing failed, obj stays null and no message is shown.
						if (null != obj) {
							CommonRespVO commonRespVO = (CommonRespVO) obj;
							int code = commonRespVO.getStateVO().getCode();
							// Code 0 means success, and only then is the name saved to preferences
							// and shown, so the local name never changes on a rejected update.
							if (code == 0) {
								Toast.makeText(PersonalCenter.this, "用户名设置成功！", Toast.LENGTH_LONG).show();

								// 设置成功之后保存到本地
								SharedPreferencesUtil.saveUserName(PersonalCenter.this,
										"user_name", "user_name_", userName);
								tv_personal_center_user_name.setText(userName);
							} else {
								Toast.makeText(PersonalCenter.this, "用户名设置失败！", Toast.LENGTH_LONG)
										.show();
							}
						}

					}

				});
	}

	/**
	 * 个人中心请求数据
	 */
	private void personal_center() {

		// 用户积分
		// 用户中心,登陆成功之后，查询用户中心的详细信息
		AjaxParams params = new AjaxParams();
		// Only the stored user id is sent; the response carries every value this screen shows.
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(PersonalCenter.this,
				"user_id", "user_id_")));

		FinalHttp fh = new FinalHttp();
		String url = getString(R.string.app_host) + getString(R.string.request_url_personal_center);

		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {

			}

			@Override
			public void onSuccess(String t) {

				// 解析数据
				BaseParser<?> jsonParser = new UserCenterRespParser();

				Object obj = null;
				try {
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed response shows a load-failure toast and leaves the content
					// container hidden.
					Toast.makeText(PersonalCenter.this, "数据加载失败！", Toast.LENGTH_LONG).show();
				}
				if (null != obj) {
					// The container becomes visible only once a response parses, so it stays
					// hidden when no data arrives.
					rl_personal_center_visible_gone.setVisibility(View.VISIBLE);
					UserCenterRespVO userCenterRespVO = (UserCenterRespVO) obj;
					// The user fields and the counts sit in separate try blocks that catch any
					// exception, such as a null sub-object, so a failure in one part still lets
					// the other be read; fields that fail keep their earlier values.
					try {
						userId = userCenterRespVO.getUserBaseVO().getUserId();
						userName = userCenterRespVO.getUserBaseVO().getUserName();
						userPicUrl = userCenterRespVO.getUserBaseVO().getUserPicUrl();
						userRank = userCenterRespVO.getUserBaseVO().getUserRank();
						goodMoneyValue = userCenterRespVO.getUserBaseVO().getGoodMoneyValue();
						// 为了签到的时候做判断
						ZhenjiatongApplication.getInstance().todaySignIn = userCenterRespVO.getUserBaseVO().getTodaySignIn();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						messageCount = String.valueOf(userCenterRespVO.getMessageBaseVO().getMessageCount());
						prizeCount = String.valueOf(userCenterRespVO.getPrizeBaseCountVO().getPrizeCount());
						noCompleteCount = String.valueOf(userCenterRespVO.getTaskBaseCountVO().getNoCompleteCount());
						totalCount = String.valueOf(userCenterRespVO.getTaskBaseCountVO().getTotalCount());
					} catch (Exception e) {
						e.printStackTrace();
					}

					// initView runs only after a successful parse, and it is the only place the
					// fetched values reach the views.
					initView();
				}

			}
		});
	}

	/**
	 * 所需要传递的参数
	 */
	private String messageCount;
	/**
	 * Filled in the same try block as messageCount and read only by initView.
	 */
	private String prizeCount;

}
