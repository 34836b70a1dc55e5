/*
 * Lists the comments for one record or product and lets the user post a new one. onCreate reads
 * the recordId, productId and productName extras and loads page 1 of the comments. Sending a
 * non-blank comment posts it at once when the saved login flag is set; otherwise it first opens
 * CommentLoginActivity and posts after that screen returns RESULT_OK. A successful post clears the
 * input and reloads the list. Both requests send the stored user ids together with the two ids,
 * and each way of leaving the screen sets RESULT_OK for the caller.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenriro.app.R;
import com.fenriro.app.adapter.TheCommentAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommentListRespParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.CommentVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.CommentListRespVO;
import com.fenriro.app.vo.response.CommonRespVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CommentActivity extends FinalActivity{
	
	/**
	 * 评论框
	 */
	@ViewInject(id = R.id.et_comment_input)
	EditText et_comment_input;
	
	/**
	 * 发评论
	 */
	@ViewInject(click = "iv_comment_send_click" ,id = R.id.iv_comment_send)
	ImageView iv_comment_send;
	
	/**
	 * 评论列表
	 */
	@ViewInject(id = R.id.lv_comment_list)
	ListView lv_comment_list;
	
	/**
	 * 左边箭头
	 */
	@ViewInject(click = "ib_top_left_arrow_click", id = R.id.ib_top_left_arrow)
	ImageButton ib_top_left_arrow;
	
	/**
	 * 产品名称
	 */
	@ViewInject(click = "tv_top_left_text_click", id = R.id.tv_top_left_text)
	TextView tv_top_left_text;
	
	/**
	 * ProgressBar
	 */
	@ViewInject(id = R.id.pb_comment_progressbar)
	ProgressBar pb_comment_progressbar;
	
	/**
	 * 评论总数
	 */
	@ViewInject(id = R.id.tv_comment_count)
	TextView tv_comment_count;
	
	/**
	 * Both ids default to -1 when the extra is absent, and a -1 is then sent to the server as it
	 * is.
	 */
	private long recordId;
	private long productId;
	private FinalDb finalDb;
	private List<CommentVO> commentVOs;
	private TheCommentAdapter theCommentAdapter;
	private String productName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		
		finalDb = FinalDb.create(this);
		
		recordId = getIntent().getLongExtra("recordId", -1l);
		productId = getIntent().getLongExtra("productId", -1l);
		productName = getIntent().getStringExtra("productName");
		
		// Closes only when both ids are missing; one valid id is enough to load comments.
		if(recordId == -1 && productId == -1) {
			finish();
		}
		
		tv_top_left_text.setText(productName);
		
		// The list is created once and handed to each adapter, so later loads refill it in place.
		commentVOs = new ArrayList<CommentVO>();
		postCommentList(recordId, productId);
	}

	public void ib_top_left_arrow_click(View view) {
		// Every exit path sets RESULT_OK, so the result code alone does not show whether a comment
		// was posted.
		setResult(RESULT_OK);
		finish();
	}
	
	public void tv_top_left_text_click(View view) {
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here to set the result; the event is still passed to the superclass
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 评论单击事件
	 * @param view
	 */
	public void iv_comment_send_click(View view) {
		// Input that is blank or only whitespace plays the shake animation instead of being sent.
		if (TextUtils.isEmpty(et_comment_input.getText().toString().trim())) {
			Animation shake = AnimationUtils.loadAnimation(CommentActivity.this, R.anim.shake);// 加载动画资源文件
			et_comment_input.startAnimation(shake); // 给组件播放动画效果
		} else {
			if(SharedPreferencesUtil.isLogin(CommentActivity.this, "login", "login_")) {
				postCommentAdd(et_comment_input.getText().toString().trim(), recordId, productId);
			} else {
				Intent intent = new Intent(CommentActivity.this, CommentLoginActivity.class);
				// Request code 6 is matched in onActivityResult, which then posts whatever text is
				// in the input at that moment.
				startActivityForResult(intent, 6);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			if(requestCode == 6) {
				postCommentAdd(et_comment_input.getText().toString().trim(), recordId, productId);
			}
		}
	}
	
	/**
	 * 发表评论
	 * @param comment
	 * @param recordId
	 * @param productId
	 */
	private void postCommentAdd(String comment, final long recordId, final long productId) {
		AjaxParams params = new AjaxParams();
		
		// Each id lookup has its own try block, so a missing stored row drops only that parameter
		// and the request is still sent.
		try {
			params.put("userId", "" + finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", "" + finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		params.put("recordId", String.valueOf(recordId));
		params.put("productId", String.valueOf(productId));
		params.put("content", comment);
		
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_comment_add), params, new AjaxCallBack<String>() {
			
			@Override
			public void onStart() {
				super.onStart();
				// The title is swapped for the progress bar while the post runs; onFailure and
				// onSuccess both swap them back.
				tv_top_left_text.setVisibility(View.GONE);
				pb_comment_progressbar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoading(long count, long current) {
				
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				tv_top_left_text.setVisibility(View.VISIBLE);
				pb_comment_progressbar.setVisibility(View.GONE);
				Toast.makeText(CommentActivity.this, "评论失败！", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(String t) {
				tv_top_left_text.setVisibility(View.VISIBLE);
				pb_comment_progressbar.setVisibility(View.GONE);
				
				CommonRespVO commonRespVO = null;
				BaseParser<?> jsonParser = new CommonRespParser();

				try {
					commonRespVO = (CommonRespVO) jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Only a parsed reply with state code 0 counts as success; other codes and replies
				// that cannot be parsed show no message.
				if (commonRespVO != null) {
					if (commonRespVO.getStateVO().getCode() == 0) {
						Toast.makeText(CommentActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
						et_comment_input.setText("");
						// Reloads page 1 with the same ids so the new comment appears in the list.
						postCommentList(recordId, productId);
					}
				}
			}
		});
	}

	/**
	 * 获取评论列表
	 */
	private void postCommentList(final long recordId, final long productId) {

		AjaxParams params = new AjaxParams();

		try {
			params.put("userId", "" + finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", "" + finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		params.put("recordId", String.valueOf(recordId));
		params.put("productId", String.valueOf(productId));
		// Always asks for the first page; this class never requests any other page.
		params.put("pageNo", "1");

		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host) + getString(R.string.request_url_comment_list), params, new AjaxCallBack<String>() {
			
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onLoading(long count, long current) {
				
			}

			@Override
			public void onSuccess(String t) {
				
				CommentListRespVO commentListRespVO = null;
				BaseParser<?> jsonParser = new CommentListRespParser();

				try {
					commentListRespVO = (CommentListRespVO) jsonParser
							.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (commentListRespVO != null) {

					// The stored list is replaced only when the reply has at least one comment. An
					// empty or missing list keeps the previous entries, so with 3 comments shown
					// and an empty reply the label still reads "3 评论".
					if(commentListRespVO.getCommentVOList() != null && commentListRespVO.getCommentVOList().size() > 0) {
						commentVOs.clear();
						commentVOs.addAll(commentListRespVO.getCommentVOList());
					}
					tv_comment_count.setText(commentVOs.size() + " 评论");
					// A new adapter is built on each load and is given both the list view and the
					// count label.
					theCommentAdapter = new TheCommentAdapter(CommentActivity.this, commentVOs, lv_comment_list, tv_comment_count);
					lv_comment_list.setAdapter(theCommentAdapter);
				}
			}
		});
	}
	
}
