/*
 * Binds a list of TheHomeSecurityVO items to rows of two layouts. Every third position, starting
 * at 0, gets a big-image row and the others get an image-plus-title row. getView asks
 * getItemViewType for the row type, inflates a view or reuses one whose ViewHolder tag caches its
 * widgets, and fills it from getItem. It then wires taps on the image, and on the title in normal
 * rows, to open TheScanResultActivity with the tapped item.
 */
package com.fenriro.app.horizontalscrollview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.activity.TheScanResultActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.vo.db.TheHomeSecurityVO;

import java.util.List;

public class CustomListAdapter extends BaseAdapter {
	/**
	 * These values are used as view-type indexes, so they must stay below getViewTypeCount, which
	 * is derived from HORIZONTAL_ITEM_TYPE_NORMAL.
	 */
	public static final int HORIZONTAL_ITEM_TYPE_NORMAL = 2;
	public static final int HORIZONTAL_ITEM_TYPE_BIG_IMAGE = 1;

	/**
	 * The caller's list is stored as given, and getCount and getItem read it on each call.
	 */
	private List<TheHomeSecurityVO> theNewRecommendVOs;
	private Context context;
	private FinalBitmap finalBitmap;

	public CustomListAdapter(Context context,
			List<TheHomeSecurityVO> theNewRecommendVOs) {
		this.context = context;
		this.theNewRecommendVOs = theNewRecommendVOs;
		this.finalBitmap = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return theNewRecommendVOs.size();
	}

	@Override
	public int getItemViewType(int position) {
		int itemType = 2;
		// Positions 0, 3 and 6 give remainder 0 and a big-image row; positions 1, 2, 4 and 5 keep
		// the starting value 2, the normal type.
		switch (position % 3) {
		case 0:
			itemType = HORIZONTAL_ITEM_TYPE_BIG_IMAGE;
			break;
		}
		return itemType;
	}

	@Override
	public int getViewTypeCount() {
		// Returns 3, so both type values, 1 and 2, fall inside the range 0 to count minus 1 that
		// view recycling expects.
		return HORIZONTAL_ITEM_TYPE_NORMAL + 1;
	}

	@Override
	public TheHomeSecurityVO getItem(int position) {
		return theNewRecommendVOs.get(position);
	}

	@Override
	public long getItemId(int currPosition) {
		return currPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		ViewHolder viewHolder = null;

		if (null == convertView) {
			viewHolder = new ViewHolder();

			// 根据不同的条目类型来inflate不同的布局文件
			switch (type) {
			case HORIZONTAL_ITEM_TYPE_BIG_IMAGE:
				convertView = View.inflate(context,
						R.layout.home_listview_header_item_image, null);
				viewHolder.image = (ImageView) convertView
						.findViewById(R.id.iv_home_header_image);
				break;

			case HORIZONTAL_ITEM_TYPE_NORMAL:
				convertView = View.inflate(context,
						R.layout.home_listview_header_item_normal, null);
				viewHolder.image = (ImageView) convertView
						.findViewById(R.id.iv_home_header_image);
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.tv_home_header_title);
				break;

			default:
				break;
			}

			convertView.setTag(viewHolder);
		} else {
			// A reused view comes from a row of the same type, so its tag is the ViewHolder set at
			// inflate; in big-image rows title stays null and is read only in the normal-type
			// branches.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 从结果中获取将要显示的数据对象
		final TheHomeSecurityVO theHomeSecurityVO = getItem(position);

		switch (type) {
		case HORIZONTAL_ITEM_TYPE_BIG_IMAGE:
			// 给大图设置图片数据
			finalBitmap.display(viewHolder.image,
					theHomeSecurityVO.getGoodsPicUrl());
			break;

		case HORIZONTAL_ITEM_TYPE_NORMAL:
			// 给中图设置标题
			viewHolder.title.setText(theHomeSecurityVO.getGoodsTitle());
			// 给中图设置图片数据
			finalBitmap.display(viewHolder.image,
					theHomeSecurityVO.getGoodsPicUrl());
			break;

		default:
			break;
		}
		// Listeners are set on every bind, not only at inflate, so a reused view opens the item it
		// now shows and not the one it first held.
		viewHolder.image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, TheScanResultActivity.class);
				intent.putExtra("theHomeSecurityVO", theHomeSecurityVO);
				context.startActivity(intent);
			}
		});
		
		switch (type) {
		case HORIZONTAL_ITEM_TYPE_NORMAL:
			viewHolder.title.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, TheScanResultActivity.class);
					intent.putExtra("theHomeSecurityVO", theHomeSecurityVO);
					context.startActivity(intent);
				}
			});
			break;

		default:
			break;
		}
		
		return convertView;
	}

	/**
	 * 每个条目对应的view数据对象
	 * 
	 */
	private class ViewHolder {
		public ImageView image; // 图片控件
		public TextView title; // 标题控件
	}
}
