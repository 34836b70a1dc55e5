/*
 * Feeds a StickyListHeaders list with related products from ProductRelatedVO items, each row
 * showing picture, title, subtitle, price and tips. Headers come from the item's relatedName:
 * getHeaderId groups adjacent rows with the same name, and getHeaderView shows that name. Both row
 * and header views are recycled through holders kept in the view tag. One LayoutInflater is taken
 * in the constructor and used for rows and headers alike.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.stickylistheraders.StickyListHeadersAdapter;
import com.fenriro.app.vo.base.ProductRelatedVO;

import java.util.List;

public class RelatedProductAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	private LayoutInflater inflater;
	private Context mContext;
	List<ProductRelatedVO> productRelatedVOLists;

	/**
	 * The list is kept by reference, and its order decides the header grouping.
	 */
	public RelatedProductAdapter(Context context, List<ProductRelatedVO> productRelatedVOList) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		productRelatedVOLists = productRelatedVOList;
	}

	@Override
	public int getCount() {
		return productRelatedVOLists.size();
	}

	@Override
	public Object getItem(int position) {
		return productRelatedVOLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.related_product_item, parent,
					false);
			holder.iv_related_product = (ImageView) convertView
					.findViewById(R.id.iv_related_product);
			holder.tv_related_product_name = (TextView) convertView
					.findViewById(R.id.tv_related_product_name);
			holder.tv_related_product_company = (TextView) convertView
					.findViewById(R.id.tv_related_product_company);
			holder.tv_related_product_price = (TextView) convertView
					.findViewById(R.id.tv_related_product_price);
			holder.tv_related_product_tip = (TextView) convertView
					.findViewById(R.id.tv_related_product_tip);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}		
		
		// Errors from creating the loader or displaying the URL are ignored, so the text fields
		// below are still bound.
		try {
			FinalBitmap finalBitmap = FinalBitmap.create(mContext);
			finalBitmap.display(holder.iv_related_product, productRelatedVOLists.get(position)
					.getGoodsPictureUrl());
		} catch (Exception e) {
		}
		
		holder.tv_related_product_name.setText(productRelatedVOLists.get(position)
				.getGoodsTitle());
		holder.tv_related_product_company.setText(productRelatedVOLists.get(
				position).getGoodsSubTitle());
		holder.tv_related_product_price.setText(productRelatedVOLists.get(position)
				.getGoodsPrice());
		holder.tv_related_product_tip.setText(productRelatedVOLists.get(position)
				.getGoodsTips());
		return convertView;
	}

	/**
	 * Called for a group's header; the text comes from the row at position, which within one group
	 * all share the same relatedName.
	 */
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater
					.inflate(R.layout.related_product_list_header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		holder.text.setText(productRelatedVOLists.get(position).getRelatedName());

		return convertView;
	}

	/**
	 * The header id is the position of the first row in the run of adjacent rows sharing this
	 * row's relatedName, so each group gets its own id.
	 */
	@Override
	public long getHeaderId(int position) {
		String name = productRelatedVOLists.get(position).getRelatedName();
		int first = position;
		// Walks back while the previous row has the same name; with names A, A, B, B, A position 3
		// stops at 2 and returns 2, while position 4 returns 4 because row 3 is B, so a
		// non-adjacent A starts a new group. The name at position must not be null, since equals
		// is called on it. Each call costs up to the group's length.
		while (first > 0 && name.equals(productRelatedVOLists.get(first - 1).getRelatedName())) {
			first--;
		}
		return first;
	}

	class ViewHolder {
		ImageView iv_related_product;
		TextView tv_related_product_name;
		TextView tv_related_product_company;
		TextView tv_related_product_price;
		TextView tv_related_product_tip;
	}

	/**
	 * Holder for a header view; only its single text view is cached.
	 */
	class HeaderViewHolder {
		TextView text;
	}

}
