/*
 * Shows a list of ReportDeplyDataVO items, one product name and picture per row, in a single
 * layout. getView inflates report_reward_item only when no view is offered for reuse and caches
 * its image and title views in a ViewHolder tag. On every call it refills those views from
 * getItem, so a reused row shows the current position's data. getCount and getItem read the list
 * passed to the constructor.
 */
package com.fenriro.app.horizontalscrollview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.vo.base.ReportDeplyDataVO;

import java.util.List;

public class ReportRewardListAdapter extends BaseAdapter {

	private List<ReportDeplyDataVO> reportDeplyDataVOs;
	private Context context;
	private FinalBitmap finalBitmap;

	public ReportRewardListAdapter(Context context,
			List<ReportDeplyDataVO> reportDeplyDataVOs) {
		this.context = context;
		this.reportDeplyDataVOs = reportDeplyDataVOs;
		this.finalBitmap = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return reportDeplyDataVOs.size();
	}

	@Override
	public ReportDeplyDataVO getItem(int position) {
		return reportDeplyDataVOs.get(position);
	}

	@Override
	public long getItemId(int currPosition) {
		// The position doubles as the row id, so an id follows the position rather than the item
		// when the list changes.
		return currPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.report_reward_item,
					null);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.iv_report_reward_rules_image);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_report_reward_rules_name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 从结果中获取将要显示的数据对象
		ReportDeplyDataVO reportDeplyDataVO = getItem(position);

		// 给中图设置标题
		viewHolder.title.setText(reportDeplyDataVO.getProductName());
		// 给中图设置图片数据
		finalBitmap.display(viewHolder.image,
				reportDeplyDataVO.getProductPicUrl());

		return convertView;
	}

	/**
	 * 每个条目对应的view数据对象
	 * 
	 */
	private class ViewHolder {
		public ImageView image; // 图片控件
		public TextView title; // 标题控件
	}
}
