/*
 * Lists goods for a shop query as rows with a picture, title and subtitle, and gives each row a
 * rounded background based on its place in the list. getView reuses recycled rows through a
 * ViewHolder tag and binds the BaseProductVO at the position. It then picks the background from
 * getCount and the position. One FinalBitmap from the constructor loads every picture, and each
 * call overwrites baseProductVO and viewHolder.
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
 * 商品店家查询适配器
 */
public class TheShopAllAdapter extends BaseAdapter {

	/**
	 * Held by reference; getCount reads its current size, and getCount drives the background
	 * choice too.
	 */
	private List<BaseProductVO> baseProductVOs;
	private Context context;
	private FinalBitmap finalBitmap;
	private BaseProductVO baseProductVO;
	private ViewHolder viewHolder = null;

	public TheShopAllAdapter(Context context, List<BaseProductVO> baseProductVOs) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.the_shop_all_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_the_search_product_image = (ImageView) convertView
					.findViewById(R.id.iv_the_search_product_image);
			viewHolder.tv_the_search_product_name = (TextView) convertView
					.findViewById(R.id.tv_the_search_product_name);
			viewHolder.tv_the_search_product_company = (TextView) convertView
					.findViewById(R.id.tv_the_search_product_company);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		baseProductVO = baseProductVOs.get(position);
		if (baseProductVO != null) {
			// The default picture is set first, so a recycled row does not keep another product's
			// picture when this product's URL is null.
			viewHolder.iv_the_search_product_image
					.setImageResource(R.drawable.zjt_default_picture);
			// 判断商品图片是否存在，如果存在，就将商品图片显示
			if (baseProductVO.getGoodsPicUrl() != null) {
				finalBitmap.display(viewHolder.iv_the_search_product_image,
						baseProductVO.getGoodsPicUrl());
			}

			viewHolder.tv_the_search_product_name.setText(baseProductVO
					.getGoodsTitle());
			viewHolder.tv_the_search_product_company.setText(baseProductVO
					.getGoodsSubTitle());
		}
		
		// The background is set on every call because a recycled row may previously have sat at a
		// different place. A single row gets the fully rounded background, and two rows get top
		// then bottom. Longer lists get top for the first row, bottom for the last and middle for
		// the rest; for example, with 5 rows, position 0 is top, 1 to 3 are middle and 4 is
		// bottom.
		if (getCount() == 1) {
			convertView.setBackgroundResource(R.drawable.corner_listview_bg);
		} else if(getCount() == 2){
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
			} else if (position == getCount()-1) {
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
		ImageView iv_the_search_product_image;
		// 名称
		TextView tv_the_search_product_name;
		// 所属公司
		TextView tv_the_search_product_company;
	}

}
