/*
 * Shows the exchange-mall screen: the user's coin balance, passed in by the launching screen, plus
 * a grid of goods fetched from the server. It also offers the daily sign-in. onCreate fills the
 * header, sets the sign-in button from the application-wide todaySignIn flag, then starts the
 * goods request whose callback installs the grid adapter. A successful sign-in sets that same flag
 * to 1, greys the button, and runs an animation whose end handler adds 2 to the shown balance and
 * stores it on the application.
 */
package com.fenriro.app.activity.home.more.user;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.GoodsListAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.GoodsRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.GoodsVO;
import com.fenriro.app.vo.response.CommonRespVO;
import com.fenriro.app.vo.response.GoodsRespVO;

import org.json.JSONException;

public class GoodsList extends FinalActivity{
	
	@ViewInject(click = "btn_sign_in_click",id = R.id.btn_sign_in)
	Button btn_sign_in;
	
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;
	
	@ViewInject(id = R.id.tv_goods_coin)
	TextView tv_goods_coin;
	
	@ViewInject(id = R.id.sign_in_add_coin)
	TextView sign_in_add_coin;
	
	@ViewInject(click = "ib_left_click",id = R.id.ib_left)
	ImageButton ib_left;
	
	@ViewInject(id = R.id.b_right)
	Button b_right;
	
	@ViewInject(id = R.id.gv_goods_list)
	GridView gridView;

	/**
	 * Balance text from the "good_money_value" extra; shown as-is in onCreate and parsed as an
	 * integer when the sign-in animation ends.
	 */
	private String goodMoneyValue;
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		goodMoneyValue = getIntent().getStringExtra("good_money_value");   //获取传递过来的值
		setContentView(R.layout.goods_activity);
		tv_goods_coin.setText(goodMoneyValue);
		tv_top_title.setText("兑换商城");
		b_right.setVisibility(View.GONE);
		
		// Each grid item is a GoodsVO taken from the adapter, handed to PersonalCenterAwardEntity
		// under the "GoodsVo" key with a slide-in transition.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GoodsVO goodsVO = (GoodsVO) parent.getItemAtPosition(position);
				Intent intent = new Intent(GoodsList.this,PersonalCenterAwardEntity.class);
				intent.putExtra("GoodsVo", goodsVO);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
			}
		});
		
		// todaySignIn is read from the application, so the state set by a sign-in on an earlier
		// visit carries over; any value other than 0 or 1 leaves the button as the layout defines
		// it.
		if (ZhenjiatongApplication.getInstance().todaySignIn == 1){
			btn_sign_in.setBackgroundColor(getResources().getColor(R.color.my_prize_tab1_color));  //设置btn背景色
			btn_sign_in.setClickable(false);
			btn_sign_in.setText("今日已签到");
		}else if (ZhenjiatongApplication.getInstance().todaySignIn == 0){
			btn_sign_in.setBackgroundColor(getResources().getColor(R.color.dialog_sure_bg));  //设置btn背景色
			btn_sign_in.setClickable(true);
			btn_sign_in.setText("签到有奖");
		}
		
		// Runs last, so the grid listener and header are already set when the asynchronous
		// response installs the adapter.
		postGoodsListData();
	}
	
	public void ib_left_click(View view){
		finish();
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}
	
	/**
	 * Even though a signed-in button is made unclickable, the flag is checked again here; 0 posts
	 * the sign-in and 1 only shows a toast.
	 */
	public void btn_sign_in_click(View view){
		if (ZhenjiatongApplication.getInstance().todaySignIn == 0){
			postSignIn();
		}else if (ZhenjiatongApplication.getInstance().todaySignIn == 1){
			Toast.makeText(GoodsList.this, "你今天已经签过喽！", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
        }  
        return super.onKeyDown(keyCode, event);  
    }
	
	/**
	 * Post兑换商城数据
	 */
	private void postGoodsListData() {
		AjaxParams params = new AjaxParams();
		// The user id comes from shared preferences, and only page "1" is requested, so the grid
		// shows only the first page the server returns.
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this,"user_id","user_id_")));
		params.put("pageNo","1");
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host)+getString(R.string.request_url_integral_goods_list), params,
				new AjaxCallBack<String>() {

					private BaseParser<?> jsonParser;

					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
					
						// A JSONException leaves obj null, in which case no adapter is set and the
						// grid stays empty.
						jsonParser = new GoodsRespParser();
						Object obj = null;
						try {
							obj = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (obj != null) {
							GoodsRespVO goodsRespVO = (GoodsRespVO) obj;
							GoodsListAdapter goodsListAdapter = new GoodsListAdapter(GoodsList.this,goodsRespVO.getGoodsList());
							gridView.setAdapter(goodsListAdapter);
						}
					}
				});
	}
	
	
	/**
	 * Posts the user id to the sign-in URL and updates the button, the application flag and the
	 * balance from the response.
	 */
	private void postSignIn() {
		AjaxParams params = new AjaxParams();
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host)+getString(R.string.request_url_user_sign_in), params, new AjaxCallBack<String>() {

					private BaseParser<?> jsonParser;

					@Override
					public void onLoading(long count, long current) {
					}

					// View.getX, used for the animation start and end points, exists from API 11
					// (Honeycomb) onward.
					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					@Override
					public void onSuccess(String t) {
						
						jsonParser = new CommonRespParser();
						Object obj = null;
						try {
							obj = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (obj != null) {
							CommonRespVO commonRespVO = (CommonRespVO)obj;
							// Code 2 only shows the server's message and leaves button and flag
							// unchanged; codes other than 0 and 2 do nothing.
							if (commonRespVO.getStateVO().getCode() == 2) {
								Toast.makeText(GoodsList.this, commonRespVO.getStateVO().getMsg(), Toast.LENGTH_LONG).show();
							}
							if (commonRespVO.getStateVO().getCode() == 0) {
								Toast.makeText(GoodsList.this, commonRespVO.getStateVO().getMsg(), Toast.LENGTH_LONG).show();
								btn_sign_in.setBackgroundColor(getResources().getColor(R.color.background_list_back));  //设置btn背景色
								btn_sign_in.setClickable(false);
								btn_sign_in.setText("已签到");
								// Setting the shared flag makes later visits to this screen, and
								// later taps, treat today as signed in.
								ZhenjiatongApplication.getInstance().todaySignIn = 1;
								
								// Slides the "+coins" label horizontally from its own x to the
								// balance label's x while fading it from 1 to 0, over 1100 ms with
								// an accelerating interpolator.
								PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("x", sign_in_add_coin.getX(), tv_goods_coin.getX());
								PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
								ObjectAnimator yAlphaBouncer = ObjectAnimator.ofPropertyValuesHolder(sign_in_add_coin, pvhY, pvhAlpha).setDuration(1100);
								yAlphaBouncer.setInterpolator(new AccelerateInterpolator());
								Animator bounceAnim = new AnimatorSet();
								((AnimatorSet) bounceAnim).playTogether(yAlphaBouncer);
								bounceAnim.start();
								yAlphaBouncer.addListener(new AnimatorListenerAdapter()
								{
									@Override
									public void onAnimationStart(Animator animation)
									{
										super.onAnimationStart(animation);
									}
									@Override
									public void onAnimationEnd(Animator animation)
									{
										super.onAnimationEnd(animation);
										// The reward is added to the balance received at launch,
										// not to the displayed text; for "10" the label becomes 12
										// and the application's the_true_coin is set to 12.
										int money = Integer.parseInt(goodMoneyValue) + 2;
										ZhenjiatongApplication.getInstance().the_true_coin = money;
										tv_goods_coin.setText(String.valueOf(money));
									}
									@Override
									public void onAnimationCancel(Animator animation)
									{
										super.onAnimationCancel(animation);
									}
									@Override
									public void onAnimationRepeat(Animator animation)
									{
										super.onAnimationRepeat(animation);
									}
								});
							}
						}
					}
				});
	}
	
	
}
