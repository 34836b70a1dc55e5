/*
 * Lists ExchangeFactoryVO entries by factory name and hands the tapped entry to the
 * TheFactoryExchangePrizeDelegate given to setDelegate. Rows are recycled through a ViewHolder
 * kept in the view tag. The delegate must be set before any row is clicked.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.vo.base.ExchangeFactoryVO;

import java.util.List;

public class TheFactoryExchangePrizeAdapter extends BaseAdapter{
	private List<ExchangeFactoryVO> list;
	private Context context;
	public TheFactoryExchangePrizeAdapter(Context context, List<ExchangeFactoryVO> list) {
		this.list = list;
		this.context = context;
	}

	public void setDelegate(TheFactoryExchangePrizeDelegate delegate) {
		theFactoryIntegralDelegate = delegate;
	}

	private TheFactoryExchangePrizeDelegate theFactoryIntegralDelegate;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ExchangeFactoryVO getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	ViewHolder viewHolder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ExchangeFactoryVO exchangeFactoryVO = list.get(position);
		// Inflation and the name lookup happen only for a new row; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_factory_exchange_prize_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_factory_exchange_prize_name = (TextView) convertView.findViewById(R.id.tv_factory_exchange_prize_name);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_factory_exchange_prize_name.setText(exchangeFactoryVO.getFactoryName());
		
		// The listener is replaced on each bind so it captures the entry now shown in this
		// possibly recycled row.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				theFactoryIntegralDelegate.selectVO(exchangeFactoryVO);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_factory_exchange_prize_name;
	}

	public interface TheFactoryExchangePrizeDelegate {
		public void selectVO(ExchangeFactoryVO exchangeFactoryVO);
	}
}
