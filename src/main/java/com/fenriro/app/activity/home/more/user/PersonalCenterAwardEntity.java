/*
 * Shows one goods item passed in through the Intent and lets the user exchange coins for it.
 * onCreate reads the GoodsVO, loads its description URL into a WebView and fills in the picture,
 * name, cost and remaining count. sure_award_click asks for confirmation in a modal dialog, and
 * only its yes button calls postGoodsExchange. That method posts the stored user id with the goods
 * id and, when the server returns code 0, opens MyPrize marked as coming from this screen.
 */
package com.fenriro.app.activity.home.more.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.GoodsVO;
import com.fenriro.app.vo.response.CommonRespVO;

import org.json.JSONException;

/**
 * 奖品兑换
 * 
 */
public class PersonalCenterAwardEntity extends FinalActivity {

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
	 * 商品图片
	 */
	@ViewInject(id = R.id.iv_award_entity_image)
	ImageView iv_award_entity_image;

	/**
	 * fianlBitmap加快加载显示图片
	 */
	private FinalBitmap finalBitmap;

	/**
	 * 名称
	 */
	@ViewInject(id = R.id.tv_award_entity)
	TextView tv_award_entity;

	/**
	 * 所需真币数量
	 */
	@ViewInject(id = R.id.tv_award_entity_cost)
	TextView tv_award_entity_cost;

	/**
	 * 剩余数量
	 */
	@ViewInject(id = R.id.tv_award_entity_remian_count)
	TextView tv_award_entity_remian_count;

	/**
	 * webview
	 */
	@ViewInject(id = R.id.wv_reward_entity)
	WebView webView;

	/**
	 * sure_award
	 */
	@ViewInject(id = R.id.sure_award, click = "sure_award_click")
	Button sure_award;

	/**
	 * goodsVo
	 */
	private GoodsVO goodsVO;

	/**
	 * 商品id
	 */
	private long goodsId;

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

		// The caller must put a GoodsVO under the key GoodsVo; without it goodsVO is null and the
		// first use below throws a NullPointerException.
		goodsVO = (GoodsVO) getIntent().getSerializableExtra("GoodsVo");
		setContentView(R.layout.personal_center_award_entity);

		/**
		 * 设置布局
		 */
		tv_top_title.setText("兑换商城");
		b_right.setVisibility(View.GONE);

		// A transparent background lets the layout show behind the description page.
		webView.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		// JavaScript, automatic window opening and file access are enabled for the description
		// page; zoom is allowed but the built-in zoom controls are off.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		// 设置可以访问文件
		webView.getSettings().setAllowFileAccess(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// The goods description field is loaded as a URL, not as inline text.
		webView.loadUrl(goodsVO.getGoodsDesc());
		// 加快图片的加载
		finalBitmap = FinalBitmap.create(this);
		finalBitmap.display(iv_award_entity_image, goodsVO.getGoodsPicUrl());

		tv_award_entity.setText(goodsVO.getGoodsName());

		// Cost and remaining count are shown after fixed labels, so a goods value of 50 appears as
		// the cost label followed by 50.
		tv_award_entity_cost.setText("兑换真币:" + goodsVO.getGoodsValue());

		tv_award_entity_remian_count.setText("剩余数量:"
				+ goodsVO.getGoodsRestCount());

		// 商品id
		goodsId = goodsVO.getGoodsId();
	}

	/**
	 * 确定兑换
	 * 
	 * @param view
	 */
	public void sure_award_click(View view) {
		// 显示确认对话框
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(
				R.layout.personl_center_award_dialog, null);
		final Dialog dialog = new Dialog(this, R.style.Theme_CustomDialog);
		// The dialog cannot be closed with the back key or an outside tap, so only the yes or no
		// button dismisses it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(customView);

		Button yes = (Button) customView.findViewById(R.id.yes);
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the request starts, so it closes whatever the
				// server answers.
				dialog.dismiss();
				// 奖品兑换
				postGoodsExchange();
			}
		});

		Button no = (Button) customView.findViewById(R.id.no);
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 点击按钮的方法实现
	 */
	public void ib_left_click(View view) {
		finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}

	/**
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Uses the same closing slide as the top back button.
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 奖品兑换
	 */
	private void postGoodsExchange() {

		// 把数据传递给服务器
		AjaxParams params = new AjaxParams();
		params.put("userId", String.valueOf(SharedPreferencesUtil
				.getUserId(PersonalCenterAwardEntity.this,
						"user_id", "user_id_")));
		// goodsId is sent as its decimal text.
		params.put("goodsId", goodsId+"");

		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host)
				+ getString(R.string.request_url_integral_goodsexchange),
				params, new AjaxCallBack<String>() {

					@Override
					public void onLoading(long count, long current) {
					
					}

					@Override
					public void onSuccess(String t) {
						// 解析数据
						BaseParser<?> jsonParser = new CommonRespParser();

						Object obj = null;
						try {
							obj = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// A parse failure or any non-zero code leaves the user on this screen with
						// no message.
						if (null != obj) {
							CommonRespVO commonRespVO = (CommonRespVO) obj;
							int codeState = commonRespVO.getStateVO().getCode();
							if (0 == codeState) {

								Intent intent_my_prize = new Intent(
										PersonalCenterAwardEntity.this,
										MyPrize.class);
								intent_my_prize.putExtra("in_my_prize",
										"personalcenter_award_entity");
								// This screen is not finished, so backing out of MyPrize returns
								// here.
								startActivity(intent_my_prize);
								overridePendingTransition(
										R.anim.activity_right_in,
										R.anim.activity_left_out);

							}

						}

					}
				});
	}
}
