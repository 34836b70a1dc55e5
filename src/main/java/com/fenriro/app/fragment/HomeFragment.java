/*
 * Shows the home screen: a pull-to-refresh list whose header holds a horizontal strip of security
 * items and whose rows are scan records, both read from the local database through FinalDb. The
 * two lists, their adapters and the views are handed to an InitInfoHandler, which is sent a
 * message to fetch data when a table is empty and another on each pull-to-refresh. Tapping a scan
 * row opens TheScanResultActivity with that record, and the scan icon opens CaptureActivity.
 * finalDb is created in onAttach because onCreateView reads from it, and page start and end are
 * reported to analytics in onResume and onPause.
 */
package com.fenriro.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenriro.app.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenriro.app.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.activity.TheScanResultActivity;
import com.fenriro.app.adapter.TheNewScanAdapter;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.handler.InitInfoHandler;
import com.fenriro.app.horizontalscrollview.CenterLockHorizontalScrollview;
import com.fenriro.app.horizontalscrollview.CustomListAdapter;
import com.fenriro.app.vo.db.TheHomeNewScanVO;
import com.fenriro.app.vo.db.TheHomeSecurityVO;
import com.fenriro.app.activity.home.capture.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment{

	/**
	 * These list objects are shared with the adapters and with InitInfoHandler, so they are
	 * created once in onCreateView and filled in place rather than replaced.
	 */
	private List<TheHomeSecurityVO> theHomeSecurityVOs;
	private List<TheHomeNewScanVO>theHomeNewScanVOs;
	private ImageView iv_home_scan;

	private ListView home_listview;
	private PullToRefreshListView  mPullRefreshListView;
	private TheNewScanAdapter theNewScanAdapter;
	private CenterLockHorizontalScrollview centerLockHorizontalScrollview;
	private CustomListAdapter customListAdapter;
    
	private FinalDb finalDb;
	private InitInfoHandler initInfoHandler;

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPageEnd in onPause so analytics counts the time this page is visible.
		MobclickAgent.onPageStart("HomeFragment"); //统计页面
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HomeFragment");
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set here so the database exists before onCreateView runs its findAll queries.
		finalDb = FinalDb.create(this.getActivity());
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_home, container, false);

			findView(view);
			
			// The header is added with addHeaderView before setAdapter is called further down,
			// which ListView requires on older platform versions.
			RelativeLayout homeListviewHeader = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.home_listview_header, null);
			centerLockHorizontalScrollview = (CenterLockHorizontalScrollview) homeListviewHeader.findViewById(R.id.hsc_home_header);
			centerLockHorizontalScrollview.setHorizontalScrollBarEnabled(false); 
			theHomeSecurityVOs = new ArrayList<TheHomeSecurityVO>();
			theHomeSecurityVOs.clear();
			// Security items shown in the header strip come from whatever was stored locally; an
			// empty table triggers the fetch message below.
			theHomeSecurityVOs.addAll(finalDb.findAll(TheHomeSecurityVO.class));
			customListAdapter = new CustomListAdapter(getActivity(), theHomeSecurityVOs); 
			centerLockHorizontalScrollview.setAdapter(getActivity(), customListAdapter); 	
			home_listview.addHeaderView(homeListviewHeader);
			home_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  

                  public void onItemClick(AdapterView<?> parent, View itemView, int position,  
                                long id) {  
                	  	// the list has two header rows before the scan items
                	  	if (position < 2) {
                	  		return;
                	  	}
                	  	Intent intent = new Intent(getActivity(), TheScanResultActivity.class);
                	  	// The row position includes the header rows, so position 2 maps to index 0
                	  	// and position 5 to index 3; the cast lets the record travel as a
                	  	// Serializable extra.
                	  	intent.putExtra("theHomeNewScanVO", (Serializable)theHomeNewScanVOs.get(position-2));
                	  	startActivity(intent);
                  }  
            }); 
	        
			theHomeNewScanVOs = new ArrayList<TheHomeNewScanVO>();
			theHomeNewScanVOs.clear();
			theHomeNewScanVOs.addAll(finalDb.findAll(TheHomeNewScanVO.class));
	        // Row data also starts from the local table, so previously stored scans show at once
	        // before any fetch.
	        theNewScanAdapter = new TheNewScanAdapter(getActivity(), theHomeNewScanVOs);
	        home_listview.setAdapter(theNewScanAdapter);	
	        
	        // The handler receives the same lists and adapters the screen displays, so it can
	        // reach both the header strip and the scan rows.
	        initInfoHandler = new InitInfoHandler(this.getActivity(), mPullRefreshListView, theHomeSecurityVOs, customListAdapter, centerLockHorizontalScrollview, theHomeNewScanVOs, theNewScanAdapter);
	
	        // A fetch for the header strip is requested only when the stored table returned no
	        // rows.
	        if(theHomeSecurityVOs == null || theHomeSecurityVOs.size() == 0){
	        	Message message = Message.obtain(initInfoHandler, R.id.init_data_recommend);
	    		initInfoHandler.sendMessage(message);	
	        }
	        
	        // Likewise, scan records are requested only when none were stored.
	        if(theHomeNewScanVOs == null || theHomeNewScanVOs.size() == 0){
	        	Message message = Message.obtain(initInfoHandler, R.id.init_data_scan);
	    		initInfoHandler.sendMessage(message);
	        }
			
			return view;
	}

	private void findView(View view) {

		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.home_listview);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Builds the "last updated" text from the current time with abbreviated date and
				// time, shown in the pull-to-refresh header.
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Refreshing is delegated to the handler with the init_data_refresh message.
				Message message = Message.obtain(initInfoHandler, R.id.init_data_refresh);
				initInfoHandler.sendMessage(message);
			}
		});
		
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				
			}
		});

		// The inner ListView is where the header, adapter and item clicks are attached; it must be
		// assigned here before onCreateView uses home_listview.
		home_listview = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(home_listview);
		
		iv_home_scan = (ImageView) view.findViewById(R.id.iv_home_scan);
		iv_home_scan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Opens the capture screen with no extras.
				Intent intent = new Intent(getActivity(), CaptureActivity.class);
				startActivity(intent);
			}
		});
	}

}
