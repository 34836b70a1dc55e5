/*
 * Shows TheHistoryVO records as rows with a picture, title, subtitle, and a line that joins the
 * relative time and an optional position. Rows are recycled through a ViewHolder kept in the view
 * tag. A single FinalBitmap created in the constructor loads the pictures for every row.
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
import com.fenriro.app.util.CommonUtil;
import com.fenriro.app.vo.db.TheHistoryVO;

import java.util.List;

public class TheHistoryAdapter extends BaseAdapter {
	private List<TheHistoryVO> theHistoryVOs;
	private Context context;
	private FinalBitmap finalBitmap;
	public TheHistoryAdapter(Context context, List<TheHistoryVO> theHistoryVOs) {
		this.theHistoryVOs = theHistoryVOs;
		this.context = context;
		finalBitmap=FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return theHistoryVOs.size();
	}

	@Override
	public TheHistoryVO getItem(int position) {
		return theHistoryVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	ViewHolder viewHolder = null;
	/**
	 * Holds the record being bound by the latest getView call.
	 */
	TheHistoryVO theHistoryVO;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.the_new_scan_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_the_new_scan_image = (ImageView) convertView.findViewById(R.id.iv_the_new_scan_image);
			viewHolder.tv_the_new_scan_name = (TextView) convertView.findViewById(R.id.tv_the_new_scan_name);
			viewHolder.tv_the_new_scan_company = (TextView) convertView.findViewById(R.id.tv_the_new_scan_company);
			viewHolder.tv_the_news_scan_time= (TextView) convertView.findViewById(R.id.tv_the_news_scan_time);

			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		theHistoryVO=theHistoryVOs.get(position);
		// A null entry leaves a recycled row showing its previous content.
		if(theHistoryVO!=null) {
			// The default picture is set first so a recycled row never keeps the last record's
			// image when this one has no URL or its load has not finished.
			viewHolder.iv_the_new_scan_image.setImageResource(R.drawable.zjt_default_picture);
			if (theHistoryVO.getGoodsPicUrl()!= null) {
				finalBitmap.display(viewHolder.iv_the_new_scan_image, theHistoryVO.getGoodsPicUrl());
			}
			viewHolder.tv_the_new_scan_name.setText(theHistoryVO.getGoodsTitle());
			viewHolder.tv_the_new_scan_company.setText(theHistoryVO.getGoodsSubTitle());
			try {
				String scanTimeString = CommonUtil.timeDifference(theHistoryVO.getFirstSearchTime()).toString();
				// The position is appended after one space only when it is non-empty, so time text
				// T and position P give "T P".
				if(theHistoryVO.getPosition()!=null && theHistoryVO.getPosition().length() > 0){
					scanTimeString+=" "+theHistoryVO.getPosition();
				}
				// Any exception while building the time line is swallowed, and the time view then
				// keeps its previous text.
				viewHolder.tv_the_news_scan_time.setText(scanTimeString);
			} catch (Exception e) {

			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv_the_new_scan_image;
		TextView tv_the_new_scan_name;
		TextView tv_the_new_scan_company;
		TextView tv_the_news_scan_time;
	}
}
