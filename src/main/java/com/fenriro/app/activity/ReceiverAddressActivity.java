/*
 * Shows and edits the user's single receiving address. On creation it fetches the current address
 * from the server, fills the four inputs, and replaces the locally stored address record. When the
 * user saves, it checks the inputs, posts them, and on a success code stores them locally and
 * closes with RESULT_OK. Both requests send the user ids read from the first rows of two local
 * tables. The address fields are overwritten by whichever callback or save click ran last.
 */
package com.fenriro.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.UserAddrRespParser;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.RecieverAddressVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.CommonRespVO;
import com.fenriro.app.vo.response.UserAddrRespVO;

import org.json.JSONException;

/**
 * 编辑收货地址Activity
 * @ClassName: ReceiverAddressActivity
 *
 */
public class ReceiverAddressActivity extends FinalActivity {

	@ViewInject(id=R.id.rl_receiver_address_back,click="rl_receiver_address_back_click")
	RelativeLayout rl_receiver_address_back;//返回按钮
	@ViewInject(id=R.id.tv_receiver_address_save,click="tv_receiver_address_save_click")
	TextView tv_receiver_address_save;//保存按钮
	@ViewInject(id=R.id.et_receiver_address_name)
	EditText et_receiver_address_name;//收货人姓名输入框
	@ViewInject(id=R.id.et_receiver_address_telephone)
	EditText et_receiver_address_telephone;//收货人电话输入框
	@ViewInject(id=R.id.et_receiver_address_postal_code)
	EditText et_receiver_address_postal_code;//邮政编码输入框
	@ViewInject(id=R.id.et_receiver_address_detail_address)
	EditText et_receiver_address_detail_address;//收货详细地址输入框
	@ViewInject(id=R.id.ib_top_left_arrow)
	ImageButton ib_top_left_arrow;//左上角箭头
	@ViewInject(id=R.id.tv_top_left_text)
	TextView tv_top_left_text;//左上角文字
	@ViewInject(id=R.id.pb_receiver_address_progressbar)
	ProgressBar pb_receiver_address_progressbar;//加载进度条
	
	/**
	 * Database handle created in onCreate; it supplies the user ids for both requests and holds
	 * the one saved RecieverAddressVO row.
	 */
	private FinalDb finalDb;
	/**
	 * These four fields hold the address last loaded from the server or last entered on save;
	 * inside upload_receiver_address, parameters with the same names shadow them.
	 */
	private String receiverName;//收货人姓名
	private String receivePhone;//收货人电话
	private String zipCode;//邮政编码
	private String receiveAddr;//收货人详细地址
	

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics library can count the time this
		// screen is in the foreground.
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
		// Must be created before receiver_address_list runs, because that method reads the user
		// ids from this database at once.
		finalDb = FinalDb.create(this);
		setContentView(R.layout.activity_receiver_address);
		receiver_address_list();
	}
	
	/**
	 * 返回按钮点击事件
	 */
	public void rl_receiver_address_back_click(View v){
		// No result is set, so a caller that started this screen for a result receives
		// RESULT_CANCELED.
		finish();
	}
	/**
	 * 保存按钮点击事件
	 */
	public void tv_receiver_address_save_click(View v){

		// Inputs are checked in the order name, telephone, postal code, detail address, and
		// trimmed first, so whitespace counts as empty. Only the first empty one shakes and
		// nothing is sent. For example, a name of "  " and an empty phone shake only the name
		// field.
		if(et_receiver_address_name.getText().toString().trim().length()==0){//姓名为空
			Animation shake= AnimationUtils.loadAnimation(this,R.anim.shake);
			et_receiver_address_name.startAnimation(shake);
		}else if(et_receiver_address_telephone.getText().toString().trim().length()==0){
			Animation shake= AnimationUtils.loadAnimation(this,R.anim.shake);
			et_receiver_address_telephone.startAnimation(shake);
		}else if(et_receiver_address_postal_code.getText().toString().trim().length()==0){
			Animation shake= AnimationUtils.loadAnimation(this,R.anim.shake);
			et_receiver_address_postal_code.startAnimation(shake);
		}else if(et_receiver_address_detail_address.getText().toString().trim().length()==0){
			Animation shake= AnimationUtils.loadAnimation(this,R.anim.shake);
			et_receiver_address_detail_address.startAnimation(shake);
		}else{
			// Reached only when all four trimmed values are non-empty; those trimmed values are
			// what the server receives.
			receiverName = et_receiver_address_name.getText().toString().trim();//收货人姓名
			receivePhone = et_receiver_address_telephone.getText().toString().trim();//收货人电话
			zipCode = et_receiver_address_postal_code.getText().toString().trim();//邮政编码
			receiveAddr = et_receiver_address_detail_address.getText().toString().trim();//收货人详细地址
			//访问服务器提交收货地址并更新数据库
			upload_receiver_address(receiverName,receivePhone,receiveAddr,zipCode);
		}
	
	}
	
	/**
	 * 查询收货地址信息
	 */
	private void receiver_address_list(){
		//初始化提交网络请求
		AjaxParams params = new AjaxParams();
		try {
			// get(0) throws when the table has no rows; the catch swallows it and the request
			// still goes out, just without userId.
			params.put("userId", ""+((TheInitInfoVO)finalDb.findAll(TheInitInfoVO.class).get(0)).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Same as above: with no UserVO row, officialUserId is omitted and the request still
			// goes out.
			params.put("officialUserId", ""+((UserVO)finalDb.findAll(UserVO.class).get(0)).getOfficialUserId());	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		FinalHttp finalHttp = new FinalHttp();
		// The endpoint is built by joining the host string resource and the path string resource.
		finalHttp.post(getString(R.string.app_host)+getString(R.string.request_url_receive_address), params, new AjaxCallBack<String>(){

			@Override
			public void onStart() {
				// The progress bar takes the place of the top-left text while the request runs,
				// and onSuccess or onFailure swaps them back.
				pb_receiver_address_progressbar.setVisibility(View.VISIBLE);
				tv_top_left_text.setVisibility(View.GONE);
			}

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				pb_receiver_address_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
				//解析返回的JSONObject
				Object obj = null;
		   		// If parsing throws, obj stays null and the response is ignored apart from the
		   		// progress bar reset above.
		   		BaseParser<?> jsonParser=new UserAddrRespParser();
		   		try {
					obj=jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		   		if(obj!=null){
		   			UserAddrRespVO userAddrRespVO = (UserAddrRespVO)obj;
	   				// Only state code 0 counts as success. Any other code, or a missing state,
	   				// leaves the inputs and local data unchanged without telling the user.
	   				if(userAddrRespVO!=null && userAddrRespVO.getStateVO()!=null && userAddrRespVO.getStateVO().getCode()==0){
	   					// Each value is trimmed before the checks below, so the checks compare
	   					// trimmed text.
	   					receiverName = userAddrRespVO.getReceiverName().trim();//收货人姓名
						receivePhone = userAddrRespVO.getReceivePhone().trim();//收货人电话
						receiveAddr = userAddrRespVO.getReceiveAddr().trim();//收货人详细地址
						zipCode = userAddrRespVO.getZipCode().trim();//邮政编码
						// "".endsWith(x) is true only when x is empty. Empty values and the text
						// "null" are not written into the input, which keeps whatever it held.
						if(receiverName==null || "".endsWith(receiverName) || "null".equals(receiverName)){
							
						}else{
							et_receiver_address_name.setText(receiverName);
							// Puts the cursor after the loaded name so typing continues at its
							// end.
							et_receiver_address_name.setSelection(et_receiver_address_name.getText().length());
						}
						if(receivePhone==null || "".endsWith(receivePhone) || "null".endsWith(receivePhone)){
							
						}else{
							et_receiver_address_telephone.setText(receivePhone);
						}
						if(receiveAddr==null || "".endsWith(receiveAddr) || "null".endsWith(receiveAddr)){
							
						}else{
							et_receiver_address_detail_address.setText(receiveAddr);
						}
						if(zipCode==null || "".endsWith(zipCode) || "null".endsWith(zipCode)){
							
						}else{
							et_receiver_address_postal_code.setText(zipCode);
						}
						
						//取消原来保存的位置  保存新的收货地址
						finalDb.deleteAll(RecieverAddressVO.class);
						// After the deleteAll above, this save leaves the table holding exactly
						// this one record, a copy of what the server returned.
						RecieverAddressVO recieverAddressVO = new RecieverAddressVO();
						recieverAddressVO.setZipCode(zipCode);//邮政编码
						recieverAddressVO.setReceiveAddr(receiveAddr);//收货人详细地址
						recieverAddressVO.setReceivePhone(receivePhone);//收货人电话
						recieverAddressVO.setReceiverName(receiverName);//收货人姓名
						finalDb.save(recieverAddressVO);
	   				}
		   		}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pb_receiver_address_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
				// Shows the failure message supplied by the HTTP library; the inputs keep whatever
				// they held.
				Toast.makeText(ReceiverAddressActivity.this, strMsg, Toast.LENGTH_LONG).show();
			}});
	}

	
	
	/**
	 * 提交收货地址信息
	 * @param receiverName
	 * @param receivePhone
	 * @param receiveAddr
	 * @param zipCode
	 */
	private void upload_receiver_address(String receiverName,String receivePhone,String receiveAddr,String zipCode){
		//初始化提交网络请求
		AjaxParams params = new AjaxParams();
		try {
			// Built the same way as in receiver_address_list; a missing row only drops that id
			// from the request.
			params.put("userId", ""+((TheInitInfoVO)finalDb.findAll(TheInitInfoVO.class).get(0)).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", ""+((UserVO)finalDb.findAll(UserVO.class).get(0)).getOfficialUserId());	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The trimmed address values from the save click are sent together with the two ids.
		params.put("receiverName", receiverName);
		params.put("receivePhone", receivePhone);
		params.put("receiveAddr", receiveAddr);
		params.put("zipCode", zipCode);
		
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host)+getString(R.string.request_url_addrinfoset), params, new AjaxCallBack<String>(){

			@Override
			public void onStart() {
				pb_receiver_address_progressbar.setVisibility(View.VISIBLE);
				tv_top_left_text.setVisibility(View.GONE);
			}

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				pb_receiver_address_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
				//解析返回的JSONObject
				Object obj = null;
		   		// This response is read only for its state code; no address data is parsed from
		   		// it.
		   		BaseParser<?> jsonParser=new CommonRespParser();
		   		try {
					obj=jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		   		if(obj!=null){
		   			CommonRespVO commonRespVO = (CommonRespVO)obj;
	   				// On any non-zero code the screen stays open with no message, so the user can
	   				// try again.
	   				if(commonRespVO!=null && commonRespVO.getStateVO().getCode()==0){//成功
	   					Toast.makeText(ReceiverAddressActivity.this, "保存成功", Toast.LENGTH_LONG).show();
	   					
	   					//取消原来保存的位置  保存新的收货地址
						finalDb.deleteAll(RecieverAddressVO.class);
						// The local record is replaced with the submitted values, so it matches
						// what the server accepted.
						RecieverAddressVO recieverAddressVO = new RecieverAddressVO();
						recieverAddressVO.setZipCode(zipCode);//邮政编码
						recieverAddressVO.setReceiveAddr(receiveAddr);//收货人详细地址
						recieverAddressVO.setReceivePhone(receivePhone);//收货人电话
						recieverAddressVO.setReceiverName(receiverName);//收货人姓名
						finalDb.save(recieverAddressVO);
						
	   					//保存成功后返回原页面
	   					setResult(RESULT_OK);
	   					// Finishing after setResult(RESULT_OK) lets a caller that started this
	   					// screen for a result know the address was saved.
	   					finish();
	   					
	   				}
		   		}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// The screen stays open with the inputs intact, so a failed save can be retried.
				pb_receiver_address_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
				Toast.makeText(ReceiverAddressActivity.this, strMsg, Toast.LENGTH_LONG).show();
			}});
	}
}
