/*
 * Lists a user's reports from ReportVO items, each row showing the content and a date line that
 * may carry the report address. Rows are recycled through a ViewHolder kept in the view's tag. The
 * date line is built from CommonUtil.timeDifference of the report date, converted with toString.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.util.CommonUtil;
import com.fenriro.app.vo.base.ReportVO;

import java.util.List;

public class UserReportAdapter extends BaseAdapter {

	private Context context;
	private List<ReportVO> data;
	/**
	 * Overwritten by every getView call, so it only holds the report being bound.
	 */
	ReportVO reportVO;
	
	public UserReportAdapter(Context context, List<ReportVO> data) {
		this.context = context;
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ReportVO getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.user_report_item, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.tv_report_date = (TextView) convertView.findViewById(R.id.tv_report_date);
			viewHolder.tv_report_content = (TextView) convertView.findViewById(R.id.tv_report_content);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		reportVO = getItem(position);
		viewHolder.tv_report_content.setText(reportVO.getReportContent());
		String scanTimeString = CommonUtil.timeDifference(
				reportVO.getReportDate()).toString();
		// With time text T and address "Xi'an" the line becomes "T    Xi'an" with four spaces; a
		// null or empty address leaves just T.
		if (reportVO.getReportAddr() != null
				&& reportVO.getReportAddr().length() > 0) {
			scanTimeString = scanTimeString + "    "
					+ reportVO.getReportAddr();
		}
		viewHolder.tv_report_date.setText(scanTimeString);
		return convertView;
	}
	
	static class ViewHolder {
		TextView tv_report_date;
		TextView tv_report_content;
		
	}
}
