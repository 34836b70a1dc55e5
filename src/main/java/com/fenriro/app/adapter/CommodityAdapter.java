/*
 * Binds a list of CommodityVO items to rows that show a remote picture, the name, the score and an
 * optional stock line. getView reuses recycled rows through a ViewHolder kept in the view tag.
 * Each row click is passed to the CommodityDelegate given to setDelegate, so that delegate must be
 * set before a row can be tapped.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.vo.base.CommodityVO;

import java.util.List;

public class CommodityAdapter extends BaseAdapter{
	private List<CommodityVO> list;
	private Context context;

	public void setDelegate(CommodityDelegate delegate) {
		commodityDelegate = delegate;
	}

	private CommodityDelegate commodityDelegate;

	public CommodityAdapter(Context context, List<CommodityVO> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CommodityVO getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shared field that getView reassigns on every call, so it only refers to the holder of the
	 * row being bound at that moment.
	 */
	ViewHolder viewHolder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CommodityVO commodityVO = list.get(position);
		// A new row is inflated and its child views are looked up once; a recycled row gets the
		// same holder back from its tag, which skips the lookups.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.commodity_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_commodity_image = (ImageView) convertView.findViewById(R.id.iv_commodity_image);
			viewHolder.tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
			viewHolder.tv_commodity_value = (TextView) convertView.findViewById(R.id.tv_commodity_value);
			viewHolder.tv_commodity_rest_count = (TextView) convertView.findViewById(R.id.tv_commodity_rest_count);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		FinalBitmap finalBitmap = FinalBitmap.create(context);
		finalBitmap.display(viewHolder.iv_commodity_image,commodityVO.getPic());
		viewHolder.tv_commodity_name.setText(commodityVO.getName());
		// Only the score sits inside the HTML font tag, so only the number is coloured and the
		// fixed unit suffix after it stays plain.
		viewHolder.tv_commodity_value.setText(Html.fromHtml("<font color=\"#c91a17\">"+commodityVO.getScore()+"</font>"+" 积分"));
		// The stock line is cleared when stock is null or prints as empty or "null"; clearing
		// matters because a recycled row would otherwise keep the previous item's count.
		if(commodityVO.getStock()!= null && !"".endsWith(commodityVO.getStock().toString()) && !"null".endsWith(commodityVO.getStock().toString())) {
			viewHolder.tv_commodity_rest_count.setText("剩余:" + commodityVO.getStock());
		} else {
			viewHolder.tv_commodity_rest_count.setText("");
		}
		// A fresh listener is attached on every bind so a click reports the item shown now, not
		// the one the recycled row showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commodityDelegate.selectVO(commodityVO);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView iv_commodity_image;
		TextView tv_commodity_name;
		TextView tv_commodity_value;
		TextView tv_commodity_rest_count;
	}

	public interface CommodityDelegate {
		public void selectVO(CommodityVO commodityVO);
	}
}
