/*
 * Lists UserFactoryIntegralVO entries as rows showing a factory name, a total value and an
 * exchange address. getView inflates a row and its ViewHolder only when convertView is null. The
 * holder is kept in the row's tag, so recycled rows skip the findViewById lookups and just get new
 * text.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.vo.base.UserFactoryIntegralVO;

import java.util.List;

public class FactoryIntegralAdapter extends BaseAdapter {
	private List<UserFactoryIntegralVO> list;
	/**
	 * Both fields are reassigned on each getView call and hold only the last bound row.
	 */
	private ViewHolder viewHolder = null;
	private Context context;
	private UserFactoryIntegralVO userFactoryIntegralVO;

	public FactoryIntegralAdapter(Context context,
			List<UserFactoryIntegralVO> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserFactoryIntegralVO getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.factory_integral_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.tv_factory_name = (TextView) convertView
					.findViewById(R.id.tv_factory_name);
			viewHolder.tv_factory_integral = (TextView) convertView
					.findViewById(R.id.tv_factory_integral);
			viewHolder.tv_reward_url = (TextView) convertView
					.findViewById(R.id.tv_reward_url);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// On an exception the stack trace is printed and the previous record in
		// userFactoryIntegralVO is used.
		try {
			userFactoryIntegralVO = list.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A single trailing space is appended to the factory name before display.
		viewHolder.tv_factory_name.setText(userFactoryIntegralVO.getFactoryName()+" ");
		viewHolder.tv_factory_integral.setText(userFactoryIntegralVO.getTotalValue());
		viewHolder.tv_reward_url.setText(userFactoryIntegralVO.getExchangeAddr());
		return convertView;
	}

	class ViewHolder {
		TextView tv_factory_name;
		TextView tv_factory_integral;
		TextView tv_reward_url;
	}
}
