/*
 * Renders goods search results. Each row shows a picture, title, subtitle, a price line and a shop
 * name from a BaseProductVO. getView inflates the row only when no recycled view is passed in and
 * keeps the five child views in a ViewHolder set as the tag. It then rebinds every field from the
 * product at the given position. A single FinalBitmap from the constructor serves all rows, and
 * the baseProductVO and viewHolder fields are per-call scratch state.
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
import com.fenriro.app.vo.base.BaseProductVO;

import java.util.List;

/**
 * 商品搜索适配器
 */
public class TheSearchAdapter extends BaseAdapter {

	/**
	 * Held by reference; getCount and getItem read the caller's list directly.
	 */
	private List<BaseProductVO> baseProductVOs;
	private Context context;
	private FinalBitmap finalBitmap;
	private BaseProductVO baseProductVO;
	private ViewHolder viewHolder = null;

	public TheSearchAdapter(Context context, List<BaseProductVO> baseProductVOs) {
		this.baseProductVOs = baseProductVOs;
		this.context = context;
		finalBitmap = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return baseProductVOs.size();
	}

	@Override
	public BaseProductVO getItem(int position) {
		return baseProductVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index is used as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.the_search_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_the_search_product_image = (ImageView) convertView
					.findViewById(R.id.iv_the_search_product_image);
			viewHolder.tv_the_search_product_name = (TextView) convertView
					.findViewById(R.id.tv_the_search_product_name);
			// 商品所属公司
			viewHolder.tv_the_search_product_company = (TextView) convertView
					.findViewById(R.id.tv_the_search_product_company);
			// 商品价格
			viewHolder.tv_the_search_product_price = (TextView) convertView
					.findViewById(R.id.tv_the_search_product_price);
			// 店名
			viewHolder.tv_the_search_product_shop = (TextView) convertView
					.findViewById(R.id.tv_the_search_product_shop);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		baseProductVO = baseProductVOs.get(position);
		if (baseProductVO != null) {
			
			// A missing URL falls back to the default picture, so a recycled row never shows the
			// previous product's image.
			if (baseProductVO.getGoodsPicUrl() != null) {
				finalBitmap.display(viewHolder.iv_the_search_product_image,
						baseProductVO.getGoodsPicUrl());
			} else {
				viewHolder.iv_the_search_product_image
						.setImageResource(R.drawable.zjt_default_picture);
			}

			viewHolder.tv_the_search_product_name.setText(baseProductVO
					.getGoodsTitle());
			viewHolder.tv_the_search_product_company.setText(baseProductVO
					.getGoodsSubTitle());
			// The prefix is added only when a price is present and non-empty; for example, "12.5"
			// shows "价格：12.5". A null or "" price clears the label, so the price from a recycled
			// row does not linger.
			if (baseProductVO.getShopPrice() != null
					&& !"".equals(baseProductVO.getShopPrice())) {
				viewHolder.tv_the_search_product_price.setText("价格："
						+ baseProductVO.getShopPrice());
			} else {
				viewHolder.tv_the_search_product_price.setText("");
			}
			viewHolder.tv_the_search_product_shop.setText(baseProductVO
					.getShopName());
		}
		return convertView;
	}

	class ViewHolder {
		//图片
		ImageView iv_the_search_product_image;
		//名称
		TextView tv_the_search_product_name;
		//所属公司
		TextView tv_the_search_product_company;
		//商品价格
		TextView tv_the_search_product_price;
		//店名
		TextView tv_the_search_product_shop;
	}

}
