/*
 * Binds a list of CommentVO entries to comment rows and lets the signed-in user delete their own
 * comments. getView builds each row, and a tap on the delete icon stores the comment's ids and
 * position in fields before calling postCommentDelete. That method posts to the delete URL. On a
 * zero state code it finds the comment again in data and passes the matching on-screen row to
 * removeListItem. removeListItem slides the row out, then removes the item and refreshes the count
 * label.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.util.CommonUtil;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.CommentVO;
import com.fenriro.app.vo.response.CommonRespVO;

import java.util.List;

import org.json.JSONException;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	private TextView tv_comment_num;
	private ListView lv_comment_listView;
	/**
	 * Holds this adapter so the anonymous animation listener can call notifyDataSetChanged on it.
	 */
	private CommentAdapter commentAdapter;
	/**
	 * Written by the delete click handler and read by postCommentDelete, so these three fields
	 * describe only the most recently tapped row.
	 */
	private int delPosition;
	private long commentId;
	private long productId;
	private List<CommentVO> data;
	
	public CommentAdapter(Context context, List<CommentVO> data, TextView tv_comment_num, ListView lv_comment_listView) {
		this.context = context;
		this.data = data;
		this.tv_comment_num = tv_comment_num;
		this.lv_comment_listView = lv_comment_listView;
		this.commentAdapter = this;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public CommentVO getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentVO commentVO = getItem(position);
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call and convertView is never reused, so the delete
		// icon and title block always start from the layout's own visibility.
		RelativeLayout layout = (RelativeLayout) li.inflate(
				R.layout.comment_item, parent, false);
		ImageView commentPhoto;
		RelativeLayout rl_comment_title;
		TextView commentTitle;
		TextView commentUser;
		TextView commentTime;
		TextView commentContent;
		ImageView commentDelete;
		commentPhoto = (ImageView) layout
				.findViewById(R.id.iv_comment_photo);
		rl_comment_title = (RelativeLayout) layout
				.findViewById(R.id.rl_comment_title);
		commentTitle = (TextView) layout
				.findViewById(R.id.tv_comment_title);
		commentUser = (TextView) layout
				.findViewById(R.id.tv_comment_user);
		commentTime = (TextView) layout
				.findViewById(R.id.tv_comment_time);
		commentContent = (TextView) layout
				.findViewById(R.id.tv_comment_content);
		commentDelete = (ImageView) layout
				.findViewById(R.id.iv_comment_delete);
		if (commentVO.getUserPicUrl() != null) {
			FinalBitmap finalBitmap = FinalBitmap.create(context);
			finalBitmap.display(commentPhoto, commentVO.getUserPicUrl());
		}
		// Calling equalsIgnoreCase on the literal means a null rank does not throw; a null or
		// empty rank hides the whole title block.
		if (!"".equalsIgnoreCase(commentVO.getUserRank())
				&& commentVO.getUserRank() != null) {
			commentTitle.setText(commentVO.getUserRank());
		} else {
			rl_comment_title.setVisibility(View.GONE);
		}
		commentContent.setText(commentVO.getContent());
		// Only an empty name gets the guest label; a null name goes to setText unchanged.
		if ("".equalsIgnoreCase(commentVO.getUserName())) {
			commentUser.setText("游客");
		} else {
			commentUser.setText(commentVO.getUserName());
		}

		String scanTimeString = CommonUtil.timeDifference(
				commentVO.getCommentTime()).toString();
		commentTime.setText(scanTimeString);
		// The delete icon is made visible only when the stored user id equals the comment's author
		// id; otherwise it keeps the layout's default visibility.
		long userId = SharedPreferencesUtil.getUserId(context, "user_id",
				"user_id_");
		if(userId == commentVO.getUserId()){
			commentDelete.setVisibility(View.VISIBLE);
		}
		//赋予删除事件
		commentDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored in fields because postCommentDelete reads them when building the request.
				commentId = data.get(position).getCommentId();
				productId = data.get(position).getProductId();
				delPosition = position;
				postCommentDelete();
			}
		});
		return layout;
	}
	private void postCommentDelete() {
		// Keeps the CommentVO object itself, so the success callback can look it up again even if
		// earlier items have been removed meanwhile.
		final CommentVO delComment = data.get(delPosition);
		AjaxParams params = new AjaxParams();
		params.put("userId",
				String.valueOf(SharedPreferencesUtil.getUserId(context,
						"user_id", "user_id_")));
		params.put("commentId", String.valueOf(commentId));
		params.put("productId", String.valueOf(productId));
		params.put("recordId", "0");

		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(
				context.getString(R.string.app_host)
						+ context.getString(R.string.request_url_comment_delete),
				params, new AjaxCallBack<String>() {
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
						BaseParser<?> jsonParser = new CommonRespParser();
						Object object = null;
						try {
							object = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// A JSON parse failure leaves object null, so nothing is removed and the
						// user sees no change.
						if (object != null) {
							CommonRespVO commonRespVO = (CommonRespVO) object;
							if (commonRespVO.getStateVO().getCode() == 0) {
								// indexOf gives the comment's current index; -1 means it is no
								// longer in data, and the callback stops.
								int pos = data.indexOf(delComment);
								if (pos < 0) {
									return;
								}
								// map the adapter position to the index among the visible child views
								View view = CommentAdapter.this.lv_comment_listView.getChildAt(pos
										+ CommentAdapter.this.lv_comment_listView.getHeaderViewsCount()
										- CommentAdapter.this.lv_comment_listView.getFirstVisiblePosition());
								// Example: pos 5, one header and first visible position 3 give
								// child 3. getChildAt returns null for an off-screen row, and
								// removeListItem then removes the item without animating.
								CommentAdapter.this.removeListItem(view, pos);
							}
						}
					}
				});
	}

	/**
	 * When the row is on screen, the item leaves data only when the drawer_out animation ends, so
	 * the list still counts it while the row slides out.
	 */
	protected void removeListItem(View rowView, final int positon) {
		// With no visible row there is nothing to animate, so the item is removed at once.
		if (rowView == null) {
			data.remove(positon);
			commentAdapter.notifyDataSetChanged();
			// The label shows the remaining count followed by the suffix, e.g. four comments left
			// gives "4 评论".
			tv_comment_num.setText(data.size() + " 评论");
			return;
		}
		Animation animation = AnimationUtils.loadAnimation(
				rowView.getContext(),
				R.anim.drawer_out
		);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removes by index, using the position found when the server confirmed the delete.
				data.remove(positon);
				commentAdapter.notifyDataSetChanged();
				tv_comment_num.setText(data.size() + " 评论");
			}

		});
		// Removal happens in onAnimationEnd, not here, so the row stays in data until the
		// animation finishes.
		rowView.startAnimation(animation);
	}
}
