/*
 * Builds the side navigation menu by pairing a string array of titles with a typed array of icons,
 * index by index, for eight entries. The host activity must implement
 * SLMenuListOnItemClickListener; onAttach casts it and rethrows if it does not. A tap checks the
 * row, reports its position and title to the activity, and stores it in selected_lv so the check
 * is restored when the view is built again. Page visibility is reported to analytics in onResume
 * and onPause.
 */
package com.fenriro.app.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.adapter.NavDrawerListAdapter;
import com.fenriro.app.entity.NavDrawerItem;

import java.util.ArrayList;

public class MenuFragment extends Fragment{

    private TypedArray typedArray_lv;
	private NavDrawerListAdapter navDrawerListAdapter_lv;
	private ListView listView;
	private ArrayList<NavDrawerItem> navDrawerItemLVs;
	private SLMenuListOnItemClickListener slMenuListOnItemClickListenerLV;
	/**
	 * -1 means no row chosen yet; the value lives on the fragment, so it survives the view being
	 * rebuilt while the fragment instance remains.
	 */
	private int selected_lv = -1;
	private String[] strings_lv;
	
	/**
	 * Callback the host activity implements to react to a menu choice by position and title.
	 */
	public interface SLMenuListOnItemClickListener {
		 void selectItem(int postion,String title);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MenuFragment"); //统计页面
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MenuFragment");
	}

	@Override
	public void onAttach(Activity activity) {
		  try {
			  // The cast runs before super.onAttach, and a failure is rethrown with the activity's
			  // name so the crash identifies the host.
			  slMenuListOnItemClickListenerLV = (SLMenuListOnItemClickListener) activity;
	        } catch (ClassCastException e) {
	            throw new ClassCastException(activity.toString() + " must implement OnResolveTelsCompletedListener");
	        }
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			// Inflated with a null root, so no parent layout params are applied to the layout's
			// root view.
			View view = inflater.inflate(R.layout.fragment_menu, null);
			findViewLV(view);
			return view;
	}

	
	private void findViewLV(View view) {
		
		listView = (ListView) view.findViewById(R.id.left_menu_lv);		
		// The title array must have at least eight entries or strings_lv[7] throws
		// ArrayIndexOutOfBoundsException; entries past the eighth are not shown.
		strings_lv = getResources().getStringArray(R.array.nav_drawer_items_lv);
		typedArray_lv = getResources().obtainTypedArray(R.array.nav_drawer_icons);//最原始的数组取出

		navDrawerItemLVs = new ArrayList<NavDrawerItem>();
		// getResourceId returns the default -1 when an entry holds no resource.
		navDrawerItemLVs.add(new NavDrawerItem(strings_lv[0], typedArray_lv.getResourceId(0, -1)));//现成的ID取出
		navDrawerItemLVs.add(new NavDrawerItem(strings_lv[1], typedArray_lv.getResourceId(1, -1)));
		navDrawerItemLVs.add(new NavDrawerItem(strings_lv[2], typedArray_lv.getResourceId(2, -1)));
		navDrawerItemLVs.add(new NavDrawerItem(strings_lv[3], typedArray_lv.getResourceId(3, -1)));
		navDrawerItemLVs.add(new NavDrawerItem(strings_lv[4], typedArray_lv.getResourceId(4, -1)));
		navDrawerItemLVs.add(new NavDrawerItem(strings_lv[5], typedArray_lv.getResourceId(5, -1)));
		navDrawerItemLVs.add(new NavDrawerItem(strings_lv[6], typedArray_lv.getResourceId(6, -1)));
		navDrawerItemLVs.add(new NavDrawerItem(strings_lv[7], typedArray_lv.getResourceId(7, -1)));		
		// Recycled only after all eight IDs are read; typedArray_lv must not be read after this.
		typedArray_lv.recycle();
		navDrawerListAdapter_lv = new NavDrawerListAdapter(getActivity(), navDrawerItemLVs);
		listView.setAdapter(navDrawerListAdapter_lv);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listView.setItemChecked(position, true);
				listView.setSelection(position);
				if(slMenuListOnItemClickListenerLV!=null){
					// The title is taken from the same array index used to build the row, so
					// position and title stay matched.
					slMenuListOnItemClickListenerLV.selectItem(position,strings_lv[position]);
				}
				selected_lv=position;
			}
		});
		
		// Restores the last chosen row when the view is rebuilt; otherwise position -1 is passed.
		if(selected_lv!=-1){
			listView.setItemChecked(selected_lv, true); 
			listView.setSelection(selected_lv);
		}else{
			listView.setItemChecked(-1, true);
			listView.setSelection(-1);
		}
		
	}


}
