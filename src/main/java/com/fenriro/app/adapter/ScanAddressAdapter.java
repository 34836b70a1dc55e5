/*
 * Feeds a list of past scans: each row is the platform's two-line item, with the scan date on top
 * and the address below. The date and address are read from whichever of the two row types the
 * item is.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriro.app.vo.base.ScanAddressVO;
import com.fenriro.app.vo.db.TheScanAddressVO;

import java.util.List;

/**
 * Earlier scans of a code: time and place. Takes TheScanAddressVO rows or the old ScanAddressVO.
 */
public class ScanAddressAdapter extends BaseAdapter {

	private Context context;
	/**
	 * May hold TheScanAddressVO and ScanAddressVO items mixed, since getView checks the type of
	 * each item separately.
	 */
	private List<?> scanAddressVOs;

	public ScanAddressAdapter(Context context, List<?> scanAddressVOs) {
		this.context = context;
		this.scanAddressVOs = scanAddressVOs;
	}

	@Override
	public int getCount() {
		return scanAddressVOs.size();
	}

	@Override
	public Object getItem(int position) {
		return scanAddressVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the row's place and not the scan it
		// shows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is kept as it is, and both texts are rewritten below.
		if (convertView == null) {
			convertView = View.inflate(context,
					android.R.layout.simple_list_item_2, null);
		}
		Object o = scanAddressVOs.get(position);
		String date, address;
		if (o instanceof TheScanAddressVO) {
			date = ((TheScanAddressVO) o).getTheScanAddressVO_scanDate();
			address = ((TheScanAddressVO) o).getTheScanAddressVO_address();
		} else {
			date = ((ScanAddressVO) o).getScanDate();
			address = ((ScanAddressVO) o).getPosition();
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(date);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(address);
		return convertView;
	}
}
