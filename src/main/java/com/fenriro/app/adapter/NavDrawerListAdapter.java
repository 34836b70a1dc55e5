/*
 * Turns a list of NavDrawerItem entries into side-menu rows with an icon and a title, reusing a
 * row view when the list passes one in.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.entity.NavDrawerItem;

import java.util.List;

/**
 * Rows of the side menu.
 */
public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	private List<NavDrawerItem> navDrawerItems;

	public NavDrawerListAdapter(Context context, List<NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public NavDrawerItem getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.drawer_list_item, null);
		}
		// Views are looked up with findViewById on each bind rather than cached. getIcon must
		// return a drawable resource id, because setImageResource takes one.
		NavDrawerItem item = navDrawerItems.get(position);
		((ImageView) convertView.findViewById(R.id.iv_drawer_icon)).setImageResource(item.getIcon());
		((TextView) convertView.findViewById(R.id.tv_drawer_title)).setText(item.getTitle());
		return convertView;
	}
}
