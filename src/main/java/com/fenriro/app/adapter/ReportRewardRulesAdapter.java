/*
 * Fills a HorizontalListView with reward-rule products from ReportDeplyDataVO items, each shown as
 * a picture and a name from report_reward_rules_item. Because the local viewHolder is null at its
 * check, every getView call inflates a fresh row instead of reusing convertView. The picture is
 * set to a default first and then replaced by a FinalBitmap load when a URL exists. The
 * HorizontalListView reference is stored but not read by the shown code.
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
import com.fenriro.app.devsmart.android.ui.HorizontalListView;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.vo.base.ReportDeplyDataVO;

import java.util.List;

public class ReportRewardRulesAdapter extends BaseAdapter {

	private Context context;

	private List<ReportDeplyDataVO> data;
	private HorizontalListView horizontalListView;
	
	
	public ReportRewardRulesAdapter(Context context,
			List<ReportDeplyDataVO> data,
			HorizontalListView horizontalListView) {
		this.context = context;
		this.data = data;
		this.horizontalListView = horizontalListView;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Defers to BaseAdapter, which reports a single view type.
	 */
	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public ReportDeplyDataVO getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportDeplyDataVO reportDeplyDataVO = getItem(position);
		getItemViewType(position);
		ViewHolder viewHolder = null;
		// Always true here, so the row is inflated on every call and tagged with a new holder.
		if (viewHolder == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			
			convertView = li.inflate(R.layout.report_reward_rules_item, parent, false);

			viewHolder.iv_report_reward_rules_image = (ImageView) convertView
					.findViewById(R.id.iv_report_reward_rules_image);
			viewHolder.tv_report_reward_rules_name = (TextView) convertView
					.findViewById(R.id.tv_report_reward_rules_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Default first, so the item keeps a picture when its URL is null.
		viewHolder.iv_report_reward_rules_image
				.setImageResource(R.drawable.default_pic);
		if (reportDeplyDataVO.getProductPicUrl() != null) {
			FinalBitmap finalBitmap = FinalBitmap.create(context);
			finalBitmap.display(viewHolder.iv_report_reward_rules_image,
					reportDeplyDataVO.getProductPicUrl());
		}
		viewHolder.tv_report_reward_rules_name.setText(reportDeplyDataVO
				.getProductName());
		
		return convertView;
	}

	static class ViewHolder {
		ImageView iv_report_reward_rules_image;
		TextView tv_report_reward_rules_name;
	}
}
