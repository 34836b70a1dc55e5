/*
 * Shows recommended apps as list rows with an icon, a name and a short description taken from
 * RecommendAppVO items. getView inflates the row layout only when the list supplies no recycled
 * view and stores the child views in a ViewHolder tag for reuse. It then binds the item at the
 * given position. One FinalBitmap made in the constructor loads every icon, and each call
 * overwrites the recommendAppVO and viewHolder fields.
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
import com.fenriro.app.vo.base.RecommendAppVO;

import java.util.List;

/**
 * 推荐应用适配器
 */
public class TheRecommendedAppAdapter extends BaseAdapter {

	/**
	 * Held by reference, so the caller's changes are seen by getCount and getView.
	 */
	private List<RecommendAppVO> recommendAppVOs;
	private Context context;
	private FinalBitmap finalBitmap;
	RecommendAppVO recommendAppVO;
	ViewHolder viewHolder = null;

	public TheRecommendedAppAdapter(Context context,
			List<RecommendAppVO> recommendAppVOs) {
		this.recommendAppVOs = recommendAppVOs;
		this.context = context;
		finalBitmap = FinalBitmap.create(context);
	}
	@Override
	public int getCount() {
		return recommendAppVOs.size();
	}

	@Override
	public RecommendAppVO getItem(int position) {
		return recommendAppVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids are not stable when the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.recommended_app_item,
					null);
			viewHolder.iv_recommended_app_image = (ImageView) convertView.findViewById(R.id.iv_recommended_app_image);
			viewHolder.tv_recommended_app_name = (TextView) convertView.findViewById(R.id.tv_recommended_app_name);
			viewHolder.tv_recommended_app_content = (TextView) convertView.findViewById(R.id.tv_recommended_app_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		recommendAppVO = recommendAppVOs.get(position);
		// A null entry skips binding, so a recycled row keeps its old contents.
		if (recommendAppVO != null) {
			// The default picture is set before any icon load, so a recycled row never keeps
			// another app's icon when this item's icon URL is null.
			viewHolder.iv_recommended_app_image.setImageResource(R.drawable.zjt_default_picture);
			//判断应用图标是否存在，如果存在，就将应用图标显示
			if(recommendAppVO.getAppIconUrl()!=null){
				finalBitmap.display(viewHolder.iv_recommended_app_image, recommendAppVO.getAppIconUrl());
			}
			//应用名称
			viewHolder.tv_recommended_app_name.setText(recommendAppVO.getAppName());
			//应用简述
			viewHolder.tv_recommended_app_content.setText(recommendAppVO.getAppTips());
		}
		return convertView;
	}

	class ViewHolder {
		//图片
		ImageView iv_recommended_app_image;
		//名称
		TextView tv_recommended_app_name;
		//简述
		TextView tv_recommended_app_content;
	}
}
