/*
 * Binds a list of MessageReplyVO replies to rows inflated from message_master_reply_item, one row
 * per list element. Rows are recycled: a new row gets its views looked up once into a ViewHolder
 * stored as the view's tag, and a reused row reads that tag back. getView then resets the photo,
 * starts a remote load when a picture URL exists, and fills name, relative time and content. The
 * list is kept by reference, not copied.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.util.CommonUtil;
import com.fenriro.app.vo.base.MessageReplyVO;

import java.util.List;

public class MessageReplyAdapter extends BaseAdapter {

	private Context context;

	private List<MessageReplyVO> data;

	public MessageReplyAdapter(Context context, List<MessageReplyVO> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public MessageReplyVO getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each call rebinds every field of the row, because convertView may still show a different
	 * reply from its previous position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MessageReplyVO messageReplyVO = getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.message_master_reply_item, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.replyPhoto = (ImageView) convertView
					.findViewById(R.id.iv_message_master_reply_photo);
			viewHolder.replyUser = (TextView) convertView
					.findViewById(R.id.tv_message_master_reply_user);
			viewHolder.replyTime = (TextView) convertView
					.findViewById(R.id.tv_message_master_reply_time);
			viewHolder.replyContent = (TextView) convertView
					.findViewById(R.id.tv_message_master_reply_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The default head image is set before any remote load, so a recycled row never keeps the
		// previous reply's photo while loading or when this reply has no URL.
		viewHolder.replyPhoto.setImageResource(R.drawable.head_default);
		if (messageReplyVO.getPicUrl() != null) {
			FinalBitmap finalBitmap = FinalBitmap.create(context);
			finalBitmap.display(viewHolder.replyPhoto, messageReplyVO.getPicUrl());
		}
		// Only the literal text "null", in any letter case, is replaced by the fixed guest label;
		// every other name, including an empty one, is shown as given.
		if("null".equalsIgnoreCase(messageReplyVO.getName())){
			viewHolder.replyUser.setText("游客");
		}else{
			viewHolder.replyUser.setText(messageReplyVO.getName());
		}
		viewHolder.replyTime.setText(CommonUtil.timeDifference(messageReplyVO.getMessageTime()).toString());
		viewHolder.replyContent.setText(messageReplyVO.getContent());
		return convertView;
	}

	/**
	 * Static so holders carry no reference to the adapter; it only caches the four child views of
	 * one row.
	 */
	static class ViewHolder {
		ImageView replyPhoto;

		TextView replyUser;

		TextView replyTime;

		TextView replyContent;
	}
}
