/*
 * Feeds RecommendVO items to a HorizontalListView and picks one of four layouts for each item from
 * its position alone. getItemViewType maps position 0 to the head type and every other position by
 * position mod 4. getView inflates the matching layout on every call and attaches a ViewHolder
 * holding only the views that layout has. It then shows a placeholder, loads the picture through
 * FinalBitmap and, for normal items, sets the title.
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
import com.fenriro.app.devsmart.android.ui.HorizontalListView;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.vo.RecommendVO;

import java.util.List;

/**
 * 类描述：HorizontalListView的适配器
 */
public class HorizontalAdapter extends BaseAdapter {
	private List<RecommendVO> data;
	private Context context;
	private HorizontalListView horizontalListView;
	/**
	 * The four constants are the values getItemViewType returns and the cases both switches in
	 * getView handle.
	 */
	public static final int HORIZONTAL_ITEM_TYPE_HEAD = 0;//项目头部
	public static final int HORIZONTAL_ITEM_TYPE_NULL = 1;
	public static final int HORIZONTAL_ITEM_TYPE_BIG_IMAGE = 2;//项目大图
	public static final int HORIZONTAL_ITEM_TYPE_NORMAL = 3;//项目普通

	public HorizontalAdapter(Context context, List<RecommendVO> data, HorizontalListView horizontalListView) {
		this.context = context;
		this.data = data;
		this.horizontalListView = horizontalListView;
	}

	@Override
	public int getCount() {
		return data.size();
	}
	@Override
	public int getItemViewType(int position) {
		int itemViewTypeReturn = 0;
		// Worked pattern: position 0 is the head; 1, 5, 9 are big images; 2, 3, 6, 7 are normal;
		// 4, 8 are null. Position 0 is tested first because 0 mod 4 would otherwise give the null
		// type.
		int i = position%4;
		if(position == 0){
			itemViewTypeReturn = HORIZONTAL_ITEM_TYPE_HEAD;
		}else{
			switch (i) {
			case 0:
				itemViewTypeReturn = HORIZONTAL_ITEM_TYPE_NULL;
				break;
			case 1:
				itemViewTypeReturn = HORIZONTAL_ITEM_TYPE_BIG_IMAGE;
				break;
			default:
				itemViewTypeReturn = HORIZONTAL_ITEM_TYPE_NORMAL;
				break;
			}
		}
		return itemViewTypeReturn;
	}
	@Override
	public int getViewTypeCount() {
		// Returns BaseAdapter's default of one view type, so the list keeps all rows in one
		// recycling pool; getView never reads convertView, so a recycled row of another type is
		// simply replaced.
		return super.getViewTypeCount();
	}
	@Override
	public RecommendVO getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RecommendVO recommendVO = getItem(position);
		ViewHolder viewHolder = null;
		int type = getItemViewType(position);
		// views are always inflated anew, since the item types use different layouts
		if (true) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			switch (type) {
				case HORIZONTAL_ITEM_TYPE_HEAD:
					viewHolder = new ViewHolder();
					convertView = li.inflate(R.layout.horizontal_viewitem_head, parent, false); 
					break;
				case HORIZONTAL_ITEM_TYPE_NULL:
					viewHolder = new ViewHolder();
					convertView = li.inflate(R.layout.horizontal_viewitem_null, parent, false);
					break;
				case HORIZONTAL_ITEM_TYPE_BIG_IMAGE:
					viewHolder = new ViewHolder();
					convertView = li.inflate(R.layout.horizontal_viewitem_big_image, parent, false); 
					viewHolder.ivProductBigImage = (ImageView) convertView.findViewById(R.id.iv_horizontal_big_image);
					break;
				case HORIZONTAL_ITEM_TYPE_NORMAL:
					viewHolder = new ViewHolder();
					convertView = li.inflate(R.layout.horizontal_viewitem, parent, false); 
					viewHolder.ivProductImage = (ImageView) convertView.findViewById(R.id.iv_horizontal_image);
					viewHolder.tvProductName = (TextView) convertView.findViewById(R.id.tv_horizontal_name);
					break;
				default:
					break;
			}
			// getItemViewType returns only the four handled types, so viewHolder and convertView
			// are set on every call before the tag is attached.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		} 
		switch (type) {
			case HORIZONTAL_ITEM_TYPE_HEAD:
				break;
			case HORIZONTAL_ITEM_TYPE_NULL:
				break;
			case HORIZONTAL_ITEM_TYPE_BIG_IMAGE:
				// The placeholder is set before loading, so it stays visible until FinalBitmap
				// finishes and remains when the URL is null.
				viewHolder.ivProductBigImage.setImageResource(R.drawable.default_pic);
				if(recommendVO.getGoodsPicUrl()!=null){
					FinalBitmap finalBitmap = FinalBitmap.create(context);
					finalBitmap.display(viewHolder.ivProductBigImage, recommendVO.getGoodsPicUrl());
				}
				break;
			case HORIZONTAL_ITEM_TYPE_NORMAL:
				viewHolder.ivProductImage.setImageResource(R.drawable.default_pic);
				if(recommendVO.getGoodsPicUrl()!=null){
					FinalBitmap finalBitmap = FinalBitmap.create(context);
					finalBitmap.display(viewHolder.ivProductImage, recommendVO.getGoodsPicUrl());
				}
				// Only the normal layout has a title view; the big-image layout shows just the
				// picture.
				viewHolder.tvProductName.setText(recommendVO.getGoodsTitle());
				break;
			default:
				break;
		}
		return convertView;
	}

	/**
	 * Each type fills only the fields its layout has; head and null rows leave all three null.
	 */
	static class ViewHolder {
		ImageView ivProductImage;
		ImageView ivProductBigImage;
		TextView tvProductName;
	}
}
