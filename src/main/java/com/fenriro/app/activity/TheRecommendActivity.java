/*
 * Shows products related to a scan record or product in a grid. onCreate reads the recordId and
 * productId extras and posts them to a related-product endpoint, together with page "1" and the
 * stored user ids. On success the parsed RecommendVO list replaces the contents of recommendVOs
 * and a new TheRecommendAdapter is bound to the grid. Tapping a cell opens TheScanResultActivity
 * with that item. The title text and a progress bar swap visibility around the request.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.TheRecommendAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.RelateProductListRespParser;
import com.fenriro.app.vo.base.RecommendVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.RelatedProductListRespVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TheRecommendActivity extends FinalActivity{

	@ViewInject(id=R.id.ib_top_left_arrow,click="ib_top_left_arrow_click")
	ImageButton ib_top_left_arrow;
	
	@ViewInject(id=R.id.tv_top_left_text,click="tv_top_left_text_click")
	TextView tv_top_left_text;
	
	@ViewInject(id=R.id.gv_recommed_list)
	GridView gv_recommed_list;
	
	@ViewInject(id=R.id.pb_recommend_progressbar)
	ProgressBar pb_recommend_progressbar;
	
	private FinalDb finalDb;
	
	/**
	 * The adapter and the click listener share this one list, so a grid position indexes directly
	 * into it.
	 */
	private List<RecommendVO> recommendVOs;
	private TheRecommendAdapter theRecommendAdapter; 
	
	/**
	 * The value -1 means the extra was not supplied, because getLongExtra returns the passed
	 * default when the key is missing.
	 */
	private long recordId=-1,productId=-1;
	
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
		
		recordId=getIntent().getLongExtra("recordId", recordId);
		productId=getIntent().getLongExtra("productId", productId);
		// The screen closes only when both ids are missing. For example, recordId 12 with
		// productId -1 continues, and the request then sends productId "-1". finish() does not
		// stop the rest of onCreate.
		if(recordId==-1 && productId==-1){
			finish();
		}
		
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_recommend);
		
		finalDb=FinalDb.create(TheRecommendActivity.this);
		recommendVOs=new ArrayList<RecommendVO>();
		
		//相关产品列表
		request_url_related_productlist(""+productId, ""+recordId);
		
		// The listener reads recommendVOs at click time, and cells only exist once an adapter has
		// been set on a successful response.
		gv_recommed_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(TheRecommendActivity.this, TheScanResultActivity.class);
				// This cast needs RecommendVO to be Serializable at runtime, otherwise it throws
				// ClassCastException.
				intent.putExtra("recommendVO", (Serializable) recommendVOs.get(position));
				startActivity(intent);
			}
		});
	}
	
	public void ib_top_left_arrow_click(View v){
		finish();
	}
	public void tv_top_left_text_click(View v){
		finish();
	}
	
	private void request_url_related_productlist(String productId,String recordId){
		AjaxParams params=new AjaxParams();
		
		// As in the other request screens, an empty table makes get(0) throw, which is printed,
		// and the parameter is left out.
		try{
			params.put("userId", ""+finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			params.put("officialUserId", ""+finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Only the first page is requested, and this screen never asks for later pages.
		params.put("pageNo", "1");
		params.put("productId", productId);
		params.put("recordId", recordId);
		
		FinalHttp fh=new FinalHttp();
		fh.post(getString(R.string.app_host)+getString(R.string.request_url_related_productlist), params, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				pb_recommend_progressbar.setVisibility(View.VISIBLE);
				tv_top_left_text.setVisibility(View.GONE);
			}
			
			@Override
			public void onLoading(long count, long current) {
			}
			
			@Override
			public void onSuccess(String t) {
				pb_recommend_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
				
				Object obj=null;
				BaseParser<?> jsonParser=new RelateProductListRespParser();
				try {
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(obj!=null){
					RelatedProductListRespVO relatedProductListRespVO=(RelatedProductListRespVO) obj;
					// A null or empty list leaves the earlier contents and adapter unchanged. On
					// the first response that means the grid stays without an adapter.
					if(relatedProductListRespVO.getRecommendVOList()!=null&&relatedProductListRespVO.getRecommendVOList().size()>0){
						// The list is cleared and refilled in place, so the list object the click
						// listener indexes stays the same instance.
						recommendVOs.clear();
						recommendVOs.addAll(relatedProductListRespVO.getRecommendVOList());
						
						// A new adapter is built on each successful response rather than notifying
						// an existing one.
						theRecommendAdapter=new TheRecommendAdapter(TheRecommendActivity.this, recommendVOs);
						gv_recommed_list.setAdapter(theRecommendAdapter);
					}
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo,String strMsg) {
				super.onFailure(t, errorNo,strMsg);
				pb_recommend_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
			}
		});
	}
	
}
