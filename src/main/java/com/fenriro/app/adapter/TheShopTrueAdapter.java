/*
 * Lists shops for a goods query. Each row shows the shop icon, shop name and a price, with a
 * rounded background that depends on the row's place in the list. getView reuses recycled rows via
 * a ViewHolder tag, binds the ProductShopVO at the position, then sets the background from
 * getCount and the position. isEnabled returns true, so every row is clickable, and one
 * FinalBitmap from the constructor loads every icon.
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
import com.fenriro.app.vo.base.ProductShopVO;

import java.util.List;

/**
 * 实体店家查询适配器
 */
public class TheShopTrueAdapter extends BaseAdapter {

	/**
	 * Held by reference; getCount reads its current size, and the background choice depends on
	 * that size.
	 */
	private List<ProductShopVO> productShopVOs;
	private Context context;
	private FinalBitmap finalBitmap;
	ProductShopVO productShopVO;
	ViewHolder viewHolder = null;

	public TheShopTrueAdapter(Context context,
			List<ProductShopVO> productShopVOs) {
		this.productShopVOs = productShopVOs;
		this.context = context;
		finalBitmap = FinalBitmap.create(context);
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public int getCount() {
		return productShopVOs.size();
	}

	@Override
	public ProductShopVO getItem(int position) {
		return productShopVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index is used as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.the_shop_true_list_item, null);
			viewHolder.iv_shop_image = (ImageView) convertView
					.findViewById(R.id.iv_shop_image);
			viewHolder.tv_shop_name = (TextView) convertView
					.findViewById(R.id.tv_shop_name);
			viewHolder.tv_shop_price = (TextView) convertView
					.findViewById(R.id.tv_shop_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		productShopVO = productShopVOs.get(position);
		if (productShopVO != null) {
			// Resetting to the default picture first stops a recycled row from keeping another
			// shop's icon when this shop has no icon URL.
			viewHolder.iv_shop_image
					.setImageResource(R.drawable.zjt_default_picture);
			// 判断店铺图标是否存在，如果存在，就将店铺图标显示
			if (productShopVO.getShopIconUrl() != null) {
				finalBitmap.display(viewHolder.iv_shop_image,
						productShopVO.getShopIconUrl());
			}
			viewHolder.tv_shop_name.setText(productShopVO.getShopName());
			// A present, non-empty price gets a currency sign, so "30" shows "￥30". A null or ""
			// price clears the label, so a recycled row does not keep an old price.
			if(productShopVO.getPrice()!= null && !"".equals(productShopVO.getPrice())){
				viewHolder.tv_shop_price.setText("￥"+productShopVO.getPrice());
			}else{
				viewHolder.tv_shop_price.setText("");
			}
			
		}
		// The background is set on every call because recycled rows move between places. For
		// example, with 3 rows, position 0 gets top, 1 gets middle and 2 gets bottom; a single row
		// gets the fully rounded background, and two rows get top then bottom.
		if (getCount() == 1) {
			convertView.setBackgroundResource(R.drawable.corner_listview_bg);
		} else if (getCount() == 2) {
			if (position == 0) {
				convertView
						.setBackgroundResource(R.drawable.corner_listview_bg_top);
			} else if (position == 1) {
				convertView
						.setBackgroundResource(R.drawable.corner_listview_bg_bottom);
			}
		} else {
			if (position == 0) {
				convertView
						.setBackgroundResource(R.drawable.corner_listview_bg_top);
			} else if (position == getCount() - 1) {
				convertView
						.setBackgroundResource(R.drawable.corner_listview_bg_bottom);
			} else {
				convertView
						.setBackgroundResource(R.drawable.corner_listview_bg_midle);
			}
		}
		return convertView;
	}

	class ViewHolder {
		// 图片
		ImageView iv_shop_image;
		// 名称
		TextView tv_shop_name;
		// 商品价格
		TextView tv_shop_price;
	}

}
