/*
 * Fills recommended-topic rows with a goods picture and title from a list of RecommendVO items.
 * getView reuses recycled rows through a ViewHolder kept as the view tag. It reads the item at the
 * position into the recommendVO field, then passes its picture URL to a FinalBitmap created on
 * that call. The row text is the item's goods title.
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
import com.fenriro.app.vo.base.RecommendVO;

import java.util.List;

/**
 * 推荐专题适配器
 */
public class TheRecommendAdapter extends BaseAdapter {

	/**
	 * Held by reference; getCount and getItem read the caller's list directly, so later changes to
	 * it are reflected.
	 */
	private List<RecommendVO> recommendVOs;
	private Context context;
	private RecommendVO recommendVO;
	private ViewHolder viewHolder = null;

	public TheRecommendAdapter(Context context,
			List<RecommendVO> recommendVOs) {
		this.recommendVOs = recommendVOs;
		this.context = context;
	}
	@Override
	public int getCount() {
		return recommendVOs.size();
	}

	@Override
	public RecommendVO getItem(int position) {
		return recommendVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index serves as the id.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.recommend_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.iv_recommend_item_image = (ImageView) convertView.findViewById(R.id.iv_recommend_item_image);
			viewHolder.tv_recommend_item_name = (TextView) convertView.findViewById(R.id.tv_recommend_item_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		try{
			// If the lookup throws, the stack trace is printed and recommendVO keeps the item
			// stored by the previous call.
			recommendVO = recommendVOs.get(position);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		//商品图片
		finalBitmap.display(viewHolder.iv_recommend_item_image, recommendVO.getGoodsPicUrl());
		viewHolder.tv_recommend_item_name.setText(recommendVO.getGoodsTitle());
		return convertView;
	}

	class ViewHolder {
		//缩略图
		ImageView iv_recommend_item_image;
		//商品名称
		TextView tv_recommend_item_name;
	}
	
}
