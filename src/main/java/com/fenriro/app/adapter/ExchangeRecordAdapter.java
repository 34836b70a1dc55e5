/*
 * Shows UserPrizeVO exchange records as rows with an icon, name, content and date. getView reuses
 * convertView: it creates a ViewHolder only when it inflates a new row, stores the holder in the
 * row's tag, and reads it back on later calls. The icon is loaded by URL through FinalBitmap.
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
import com.fenriro.app.vo.base.UserPrizeVO;

import java.util.List;

public class ExchangeRecordAdapter extends BaseAdapter {
	private List<UserPrizeVO> list;
	/**
	 * Both fields are overwritten on every getView call, so each holds only the most recently
	 * bound row's values.
	 */
	private ViewHolder viewHolder = null;
	private Context context;
	private UserPrizeVO userPrizeVO;

	public ExchangeRecordAdapter(Context context, List<UserPrizeVO> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserPrizeVO getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.exchange_record_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.iv_exchange_record_image = (ImageView) convertView
					.findViewById(R.id.iv_exchange_record_image);
			viewHolder.tv_exchange_record_name = (TextView) convertView
					.findViewById(R.id.tv_exchange_record_name);
			viewHolder.tv_exchange_record_content = (TextView) convertView
					.findViewById(R.id.tv_exchange_record_content);
			viewHolder.tv_exchange_record_time = (TextView) convertView
					.findViewById(R.id.tv_exchange_record_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// If list.get throws, the exception is printed and the method goes on with whatever
		// userPrizeVO held from the previous call.
		try {
			userPrizeVO = list.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A FinalBitmap instance is requested for every row, then asked to load the record's icon
		// URL into the reused ImageView.
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		finalBitmap.display(viewHolder.iv_exchange_record_image, userPrizeVO.getGoodsIconUrl());
		viewHolder.tv_exchange_record_name.setText(userPrizeVO.getGoodsName());
		viewHolder.tv_exchange_record_content.setText(userPrizeVO.getGoodsContent());
		viewHolder.tv_exchange_record_time.setText(userPrizeVO.getExchangeDate());
		return convertView;
	}

	class ViewHolder {
		ImageView iv_exchange_record_image;
		TextView tv_exchange_record_name;
		TextView tv_exchange_record_content;
		TextView tv_exchange_record_time;
	}
}
