/*
 * Shows GoodsVO items as rows with a picture, name, coloured value and remaining count. getView
 * inflates a row and its ViewHolder only when convertView is null, keeps the holder in the row's
 * tag, and reuses it on later calls. The picture is loaded by URL through FinalBitmap.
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
import com.fenriro.app.vo.base.GoodsVO;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
	private List<GoodsVO> list;
	/**
	 * Overwritten on each getView call; these fields hold only the row bound most recently.
	 */
	private ViewHolder viewHolder = null;
	private Context context;
	private GoodsVO goodsVO;

	public GoodsListAdapter(Context context, List<GoodsVO> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public GoodsVO getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.goods_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_goods_image = (ImageView) convertView
					.findViewById(R.id.iv_goods_image);
			viewHolder.tv_goods_name = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			viewHolder.tv_goods_value = (TextView) convertView
					.findViewById(R.id.tv_goods_value);
			viewHolder.tv_goods_rest_count = (TextView) convertView
					.findViewById(R.id.tv_goods_rest_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// If list.get throws, the stack trace is printed and goodsVO keeps the item from the
		// previous call.
		try {
			goodsVO = list.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		finalBitmap.display(viewHolder.iv_goods_image, goodsVO.getGoodsPicUrl());
		viewHolder.tv_goods_name.setText(goodsVO.getGoodsName());
		// Only the value sits inside the font tag, so Html.fromHtml colours the number with
		// #c91a17 and leaves the unit plain; a value of 200 shows "200" coloured, then " 真币".
		viewHolder.tv_goods_value.setText(Html.fromHtml("<font color=\"#c91a17\">"+ goodsVO.getGoodsValue() +"</font> 真币"));
		// The remaining count follows the 剩余: prefix directly, e.g. 12 becomes "剩余:12".
		viewHolder.tv_goods_rest_count.setText("剩余:" + goodsVO.getGoodsRestCount());
		return convertView;
	}

	class ViewHolder {
		ImageView iv_goods_image;
		TextView tv_goods_name;
		TextView tv_goods_value;
		TextView tv_goods_rest_count;
	}
}
