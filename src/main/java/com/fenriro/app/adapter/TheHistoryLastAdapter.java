/*
 * Shows TheScanResultVO scan records as rows with the record's picture, title, subtitle, and a
 * time line with an optional position appended. Recycled rows reuse a ViewHolder kept in the view
 * tag. One FinalBitmap built in the constructor loads the pictures for all rows.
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
import com.fenriro.app.vo.db.TheScanResultVO;

import java.util.List;

public class TheHistoryLastAdapter extends BaseAdapter {
	private List<TheScanResultVO> theScanResultVOs;
	private Context context;
	private FinalBitmap finalBitmap;
	public TheHistoryLastAdapter(Context context,List<TheScanResultVO> theScanResultVOs ) {
		this.theScanResultVOs = theScanResultVOs;
		this.context = context;
		finalBitmap=FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return theScanResultVOs.size();
	}

	@Override
	public TheScanResultVO getItem(int position) {
		return theScanResultVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Both fields are shared across calls and are overwritten on each getView, so they only
	 * describe the row being bound at that moment.
	 */
	ViewHolder viewHolder = null;
	TheScanResultVO theScanResultVO;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated and all of its child views are looked up once; recycled rows fetch
		// the same holder from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.the_history_item, null);
			viewHolder = new ViewHolder();
			viewHolder.the_history_divider=(TextView) convertView.findViewById(R.id.the_history_divider);
			viewHolder.iv_the_history_image = (ImageView) convertView.findViewById(R.id.iv_the_history_image);
			viewHolder.tv_the_history_name = (TextView) convertView.findViewById(R.id.tv_the_history_name);
			viewHolder.tv_the_history_company = (TextView) convertView.findViewById(R.id.tv_the_history_company);
			viewHolder.tv_the_history_time = (TextView) convertView.findViewById(R.id.tv_the_history_time);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		theScanResultVO=theScanResultVOs.get(position);
		// Nothing is bound for a null record, so a recycled row keeps whatever it showed before.
		if(theScanResultVO!=null) {
			// The placeholder image is applied before the remote load so a recycled row does not
			// flash the previous record's picture.
			viewHolder.iv_the_history_image.setImageResource(R.drawable.zjt_default_picture);
			if (theScanResultVO.getRecordVO_goodsPicUrl()!= null) {
				finalBitmap.display(viewHolder.iv_the_history_image, theScanResultVO.getRecordVO_goodsPicUrl());
			}
			viewHolder.tv_the_history_name.setText(theScanResultVO.getRecordVO_goodsTitle());
			viewHolder.tv_the_history_company.setText(theScanResultVO.getRecordVO_goodsSubTitle());
			try {
				// The time text comes from the string form of CommonUtil.timeDifference applied to
				// the first search time.
				String scanTimeString = CommonUtil.timeDifference(theScanResultVO.getRecordVO_firstSearchTime()).toString();
				// A null or empty position adds nothing; otherwise it follows after one space.
				if(theScanResultVO.getRecordVO_position()!=null && theScanResultVO.getRecordVO_position().length() > 0){
							scanTimeString+=" "+theScanResultVO.getRecordVO_position();
				}
				// If anything in the time formatting throws, this setText is skipped and the old
				// text stays.
				viewHolder.tv_the_history_time.setText(scanTimeString);
			} catch (Exception e) {

			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv_the_history_image;
		TextView tv_the_history_name;
		TextView tv_the_history_company;
		TextView tv_the_history_time;
		TextView the_history_divider;
	}
}
