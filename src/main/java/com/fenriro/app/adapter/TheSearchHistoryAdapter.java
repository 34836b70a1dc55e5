/*
 * Shows the user's search history as single-text rows, one per TheSearchHistoryVO. getView
 * inflates the row layout only when the list gives no recycled view and keeps its TextView in a
 * ViewHolder stored as the tag. It then sets the text to the entry's content.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.vo.db.TheSearchHistoryVO;

import java.util.List;

/**
 * 历史记录适配器
 */
public class TheSearchHistoryAdapter extends BaseAdapter {

	/**
	 * Held by reference, so the caller's additions or removals show up in getCount.
	 */
	private List<TheSearchHistoryVO> theSearchHistoryVOs;
	private Context context;
	private TheSearchHistoryVO theSearchHistoryVO;
	private ViewHolder viewHolder = null;

	public TheSearchHistoryAdapter(Context context,
			List<TheSearchHistoryVO> theSearchHistoryVOs) {
		this.theSearchHistoryVOs = theSearchHistoryVOs;
		this.context = context;
	}
	@Override
	public int getCount() {
		return theSearchHistoryVOs.size();
	}

	@Override
	public TheSearchHistoryVO getItem(int position) {
		return theSearchHistoryVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position is the id, so ids shift when entries are added or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.the_search_history_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.tv_search_history_text = (TextView) convertView.findViewById(R.id.tv_search_history_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		theSearchHistoryVO = theSearchHistoryVOs.get(position);
		// A null entry skips binding, so a recycled row keeps the text it had before.
		if (theSearchHistoryVO != null) {
			viewHolder.tv_search_history_text.setText(theSearchHistoryVO.getContent());
		}
		return convertView;
	}

	class ViewHolder {
		//文字
		TextView tv_search_history_text;
	}
	
}
