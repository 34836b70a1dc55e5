/*
 * Builds the category menu from one flat list that mixes CommodityCategoryVO headings with
 * SubCommodityCategoryVO entries. Headings render grey and cannot be clicked. Each entry gets a
 * listener that marks it active, redraws the list to move the highlight and reports the choice to
 * the delegate set through setDelegate. activePosition indexes that flat list, so it counts
 * headings too.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.vo.base.CommodityCategoryVO;
import com.fenriro.app.vo.base.SubCommodityCategoryVO;
import com.obrinix.MenuDrawer;

import java.util.List;

/**
 * The mall's category menu: each CommodityCategoryVO is a heading, each SubCommodityCategoryVO
 * below it a row that picks that category.
 */
public class RightMenuAdapter extends BaseAdapter {
	private Context context;
	private List<Object> items;
	/**
	 * The index of the highlighted entry in items; a value that matches no entry highlights
	 * nothing.
	 */
	private int activePosition;
	private RightMenuDelegate rightMenuDelegate;

	public RightMenuAdapter(Context context, List<Object> items, MenuDrawer menuDrawer, int activePosition) {
		this.context = context;
		this.items = items;
		this.activePosition = activePosition;
	}

	public void setDelegate(RightMenuDelegate delegate) {
		rightMenuDelegate = delegate;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Disabling heading rows keeps the ListView from treating them as selectable.
		return items.get(position) instanceof SubCommodityCategoryVO;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.right_menu_item, null);
		}
		// The cast requires right_menu_item's root view to be a TextView.
		TextView textView = (TextView) convertView;
		Object item = items.get(position);
		if (item instanceof CommodityCategoryVO) {
			textView.setText(((CommodityCategoryVO) item).getCategoryName());
			textView.setBackgroundColor(Color.LTGRAY);
			// A recycled view may have served as an entry before, so its listener and clickability
			// are cleared here.
			textView.setOnClickListener(null);
			textView.setClickable(false);
		} else {
			final SubCommodityCategoryVO subCommodityCategoryVO = (SubCommodityCategoryVO) item;
			textView.setText(subCommodityCategoryVO.getCategoryName());
			textView.setBackgroundColor(position == activePosition ? context.getResources().getColor(R.color.text_color) : Color.TRANSPARENT);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For example, tapping the entry at flat position 3 sets activePosition to 3.
					// notifyDataSetChanged then rebinds the rows, so only position 3 gets the
					// text_color background.
					activePosition = position;
					notifyDataSetChanged();
					if (rightMenuDelegate != null) {
						rightMenuDelegate.selectVO(subCommodityCategoryVO, position);
					}
				}
			});
		}
		return convertView;
	}

	public interface RightMenuDelegate {
		public void selectVO(SubCommodityCategoryVO subCommodityCategoryVO, int mActivePosition);
	}
}
