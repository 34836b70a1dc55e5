/*
 * Shows nearby places as rows of name and address, backed by a list of ReportAddressVO, and reuses
 * row views passed in by the list.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.vo.db.ReportAddressVO;

import java.util.List;

/**
 * 附近地点列表
 */
public class ReportAddressAdapter extends BaseAdapter {

	private List<ReportAddressVO> reportAddressVOs;
	private Context context;

	public ReportAddressAdapter(Context context, List<ReportAddressVO> reportAddressVOs) {
		this.context = context;
		this.reportAddressVOs = reportAddressVOs;
	}

	@Override
	public int getCount() {
		return reportAddressVOs.size();
	}

	@Override
	public ReportAddressVO getItem(int position) {
		// Returns the VO itself, so a caller can read the place at a clicked position.
		return reportAddressVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A reused row keeps its inflated layout, and both texts are overwritten below, so no
			// stale place shows through.
			convertView = View.inflate(context, R.layout.report_address_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_report_address_name)).setText(reportAddressVOs.get(position).getName());
		((TextView) convertView.findViewById(R.id.tv_report_address_detail)).setText(reportAddressVOs.get(position).getAddress());
		return convertView;
	}
}
