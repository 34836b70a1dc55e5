package com.fenriro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriro.app.vo.base.MessageMasterVO;

import java.util.List;

/**
 * The stored messages of Fragment4: title over subtitle.
 */
public class MessageMasterAdapter extends BaseAdapter {

	private Context context;
	private List<MessageMasterVO> data;

	public MessageMasterAdapter(Context context, List<MessageMasterVO> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public MessageMasterVO getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(getItem(position).getSecTitle());
		return convertView;
	}
}
