/*
 * Lists each factory's name and total score from UserFactoryIntegralVO and reports taps to an
 * optional TheFactoryIntegralDelegate. Rows are recycled through a ViewHolder kept in the view
 * tag. Taps are taken from an inner LinearLayout rather than the whole row, and a tap with no
 * delegate set does nothing.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.vo.base.UserFactoryIntegralVO;

import java.util.List;

public class TheFactoryIntegralAdapter extends BaseAdapter {
	private List<UserFactoryIntegralVO> list;
	private Context context;
	public TheFactoryIntegralAdapter(Context context, List<UserFactoryIntegralVO> list) {
		this.list = list;
		this.context = context;
	}

	public void setDelegate(TheFactoryIntegralDelegate delegate) {
		theFactoryIntegralDelegate = delegate;
	}

	private TheFactoryIntegralDelegate theFactoryIntegralDelegate;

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

	/**
	 * Shared field that getView reassigns on every call; it holds only the holder being bound at
	 * that moment.
	 */
	ViewHolder viewHolder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final UserFactoryIntegralVO userFactoryIntegralVO = list.get(position);
		// Child views are looked up once when a row is first inflated and are reused from the tag
		// after that.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_factory_integral_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_factory_name = (TextView) convertView.findViewById(R.id.tv_factory_name);
			viewHolder.tv_factory_integral = (TextView) convertView.findViewById(R.id.tv_factory_integral);
			viewHolder.ll_factory_integral_item= (LinearLayout) convertView.findViewById(R.id.ll_factory_integral_item);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A trailing space is appended to the factory name before it is shown.
		viewHolder.tv_factory_name.setText(userFactoryIntegralVO.getFactoryName()+" ");
		viewHolder.tv_factory_integral.setText(userFactoryIntegralVO.getTotalValue());
		// The listener sits on ll_factory_integral_item, so only that layout's area responds, and
		// it is rebound each time so a recycled row reports its current entry.
		viewHolder.ll_factory_integral_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a registered delegate the tap is ignored instead of dispatched.
				if(theFactoryIntegralDelegate!=null) {
					theFactoryIntegralDelegate.selectVO(userFactoryIntegralVO);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		LinearLayout ll_factory_integral_item;
		TextView tv_factory_name;
		TextView tv_factory_integral;
	}

	public interface TheFactoryIntegralDelegate {
		public void selectVO(UserFactoryIntegralVO userFactoryIntegralVO);
	}
}
