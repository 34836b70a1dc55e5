/*
 * Adapts a list of exchanged orders into list rows showing the item's picture, name, details and
 * exchange date. Rows are recycled: a new row is inflated only when the list view passes no
 * convertView. Its four views are cached in a ViewHolder stored as the view tag, so reused rows
 * skip findViewById.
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
import com.fenriro.app.vo.base.UserExchangedOrderVO;

import java.util.List;

/**
 * Lists the orders exchanged in a factory's points mall.
 */
public class MallExchangeRecordAdapter extends BaseAdapter {
	private List<UserExchangedOrderVO> list;
	private Context context;

	public MallExchangeRecordAdapter(Context context, List<UserExchangedOrderVO> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserExchangedOrderVO getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.exchange_record_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_exchange_record_image = (ImageView) convertView.findViewById(R.id.iv_exchange_record_image);
			viewHolder.tv_exchange_record_name = (TextView) convertView.findViewById(R.id.tv_exchange_record_name);
			viewHolder.tv_exchange_record_content = (TextView) convertView.findViewById(R.id.tv_exchange_record_content);
			viewHolder.tv_exchange_record_time = (TextView) convertView.findViewById(R.id.tv_exchange_record_time);
			convertView.setTag(viewHolder);
		} else {
			// The tag is a ViewHolder because every row this adapter hands out was inflated and
			// tagged in the branch above.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		UserExchangedOrderVO orderVO = list.get(position);
		// The image and texts are set on every bind, including reused rows, so a recycled row
		// shows this order's data instead of the previous one's.
		FinalBitmap.create(context).display(viewHolder.iv_exchange_record_image, orderVO.getCommondityPic());
		viewHolder.tv_exchange_record_name.setText(orderVO.getCommondityName());
		viewHolder.tv_exchange_record_content.setText(orderVO.getCommondityDetails());
		viewHolder.tv_exchange_record_time.setText(orderVO.getExchangeDate());
		return convertView;
	}

	class ViewHolder {
		ImageView iv_exchange_record_image;
		TextView tv_exchange_record_name;
		TextView tv_exchange_record_content;
		TextView tv_exchange_record_time;
	}
}
