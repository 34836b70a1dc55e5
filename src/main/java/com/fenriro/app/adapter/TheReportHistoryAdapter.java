/*
 * Lists report-history entries, each row showing a report image and the report text from a
 * TheReportHistoryVO. getView reuses recycled rows through a ViewHolder kept as the view tag and
 * binds the entry at the given position. One FinalBitmap created in the constructor handles every
 * image URL. isEnabled returns true for all positions, so every row can be selected or clicked.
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
import com.fenriro.app.vo.db.TheReportHistoryVO;

import java.util.List;

/**
 * 举报历史
 */
public class TheReportHistoryAdapter extends BaseAdapter {

	/**
	 * Held by reference; getCount and getItem read the caller's list directly.
	 */
	private List<TheReportHistoryVO> theReportHistoryVOs;
	private Context context;
	private FinalBitmap finalBitmap;
	TheReportHistoryVO theReportHistoryVO;
	ViewHolder viewHolder = null;

	public TheReportHistoryAdapter(Context context,
			List<TheReportHistoryVO> theReportHistoryVOs) {
		this.theReportHistoryVOs = theReportHistoryVOs;
		this.context = context;
		finalBitmap = FinalBitmap.create(context);
	}
	@Override
	public boolean isEnabled(int position) {
		return true;
	}
	
	@Override
	public int getCount() {
		return theReportHistoryVOs.size();
	}

	@Override
	public TheReportHistoryVO getItem(int position) {
		return theReportHistoryVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id, so ids shift when entries are added or removed ahead of a
		// row.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.report_history_item,
					null);
			viewHolder.iv_report_history_image = (ImageView) convertView.findViewById(R.id.iv_report_history_image);
			viewHolder.tv_report_history_name = (TextView) convertView.findViewById(R.id.tv_report_history_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		theReportHistoryVO = theReportHistoryVOs.get(position);
		if (theReportHistoryVO != null) {
			//判断举报图片是否存在，如果存在，就将举报图片显示
			if(theReportHistoryVO.getReportImageUrl()!=null){
				finalBitmap.display(viewHolder.iv_report_history_image, theReportHistoryVO.getReportImageUrl());
			}else{
				viewHolder.iv_report_history_image.setImageResource(R.drawable.zjt_default_picture);
			}
			//举报内容
			viewHolder.tv_report_history_name.setText(theReportHistoryVO.getReportContent());
		}
		return convertView;
	}

	class ViewHolder {
		//图片
		ImageView iv_report_history_image;
		//名称
		TextView tv_report_history_name;
	}
	
}
