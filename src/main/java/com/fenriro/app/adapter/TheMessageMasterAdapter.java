/*
 * Builds the rows of a message list, each showing a picture fetched by URL through FinalBitmap and
 * three lines of text from one MessageMasterVO. A row view is inflated once and its child views
 * are cached in a ViewHolder kept as the view's tag. When a row is reused, every field is
 * rewritten, so no value from its earlier item stays on screen.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.vo.base.MessageMasterVO;

import java.util.List;

/**
 * 消息列表
 */
public class TheMessageMasterAdapter extends BaseAdapter {

	private List<MessageMasterVO> messageMasterVOs;
	private Context context;
	/**
	 * One loader per adapter. Pictures go into the cache that every FinalBitmap shares, so
	 * scrolling back shows them without a new download.
	 */
	private FinalBitmap finalBitmap;

	public TheMessageMasterAdapter(Context context, List<MessageMasterVO> messageMasterVOs) {
		this.context = context;
		this.messageMasterVOs = messageMasterVOs;
		finalBitmap = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return messageMasterVOs.size();
	}

	@Override
	public MessageMasterVO getItem(int position) {
		return messageMasterVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated only when the list offers none to recycle, so the findViewById lookups
		// run once per row view rather than once per bind.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.message_master_item, null);
			viewHolder.iv_message_master_image = (ImageView) convertView.findViewById(R.id.iv_message_master_image);
			viewHolder.tv_message_master_title = (TextView) convertView.findViewById(R.id.tv_message_master_title);
			viewHolder.tv_message_master_sec_title = (TextView) convertView.findViewById(R.id.tv_message_master_sec_title);
			viewHolder.tv_message_master_thr_title = (TextView) convertView.findViewById(R.id.tv_message_master_thr_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MessageMasterVO messageMasterVO = messageMasterVOs.get(position);
		// Runs on every bind, recycled rows included. FinalBitmap records this URL as the one the
		// image view waits for, so a late download for the row's earlier item is not drawn over
		// it.
		finalBitmap.display(viewHolder.iv_message_master_image, messageMasterVO.getDefaultPicUrl());
		viewHolder.tv_message_master_title.setText(messageMasterVO.getTitle());
		viewHolder.tv_message_master_sec_title.setText(messageMasterVO.getSecTitle());
		viewHolder.tv_message_master_thr_title.setText(messageMasterVO.getThrTitle());
		return convertView;
	}

	/**
	 * Holds a row's child views so that rebinding a recycled row skips the view lookups.
	 */
	class ViewHolder {
		ImageView iv_message_master_image;
		TextView tv_message_master_title, tv_message_master_sec_title, tv_message_master_thr_title;
	}
}
