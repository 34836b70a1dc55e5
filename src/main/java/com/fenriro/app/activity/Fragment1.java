/*
 * Home screen fragment that lists past scans and a horizontal row of recommendations, both read
 * from a local FinalDb database, with a city button and a new-scan entry at the top. onCreateView
 * builds the views and calls getNewScanDataFromDB before reading recommendations, because that
 * call is what creates finalDb. onStart rereads the stored city and reloads the scans whenever the
 * fragment starts again. Tapping a scan opens a result activity chosen by its code type and
 * goodsReal value. The city button starts AddressActivity with request code 1, and
 * onActivityResult stores the returned city in the "lat_lon_string" preferences.
 */
package com.fenriro.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.activity.home.AddressActivity;
import com.fenriro.app.activity.home.NewScanActivity;
import com.fenriro.app.activity.home.ProductDetailedActivity;
import com.fenriro.app.activity.home.TheIdentificationResults_false;
import com.fenriro.app.activity.home.TheIdentificationResults_other;
import com.fenriro.app.activity.home.TheIdentificationResults_true;
import com.fenriro.app.activity.home.capture.Text;
import com.fenriro.app.adapter.HorizontalAdapter;
import com.fenriro.app.adapter.MainAdapter;
import com.fenriro.app.devsmart.android.ui.HorizontalListView;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.view.MainScrollView;
import com.fenriro.app.vo.NewScanVO;
import com.fenriro.app.vo.RecommendVO;

import java.util.LinkedList;
import java.util.List;

public class Fragment1 extends Fragment {

	
	private TextView tv_top_title;
	private Button b_right;
	private String city;
	private RelativeLayout rl_new_scan;//新扫描
	
	// 首页下边的ListView
	private ListView main_ListView;
	/**
	 * The adapter keeps a reference to listItems, so getNewScanDataFromDB refills that same list
	 * in place rather than replacing it, and then notifies the adapter.
	 */
	private MainAdapter mainLogAdapter;
	// 首页底部ListView的数据
	private List<NewScanVO> listItems;
	//首页下边的listview从数据库中取出来的值
	private List<NewScanVO> getList;
	
	
	// 数据库相关
	private FinalDb finalDb;
	// 为你推荐的listview
	private HorizontalListView horizontalListView;
	private HorizontalAdapter horizontalAdapter;
	/**
	 * Holds the stored RecommendVO records with an empty RecommendVO placeholder inserted every
	 * fourth slot; HorizontalAdapter is built on this list.
	 */
	private List<RecommendVO> getRecommendList;
	
	private MainScrollView scrollViewExtend;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RelativeLayout rl=(RelativeLayout) inflater.inflate(R.layout.main_zhenjiatong_activity, null);
		tv_top_title=(TextView) rl.findViewById(R.id.tv_top_title);
		tv_top_title.setText("真假通");
		b_right = (Button) rl.findViewById(R.id.b_right);
		// 设置title的文本值
		SharedPreferences prefs_address = getActivity().getSharedPreferences(
				"lat_lon_string", 0);
		// With no stored city the default "" leaves the button blank until a city is chosen.
		city = prefs_address.getString("baidu_city", "");
		b_right.setText(city);
		// 点击城市按钮跳转到选择城市界面
		b_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent gotoIntent = new Intent(getActivity(),
						AddressActivity.class);
				// 跳转到当前城市界面并把当前城市名称传过去。
				gotoIntent.putExtra("address", b_right.getText());
				// Request code 1 is the only code onActivityResult handles; the selected city
				// comes back under the "address" extra.
				startActivityForResult(gotoIntent, 1);
				getActivity().overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out_);
			}
		});
		
		
		//新扫描界面
		rl_new_scan=(RelativeLayout) rl.findViewById(R.id.rl_new_scan);
		rl_new_scan.setOnClickListener(new rl_listener());
				
		
		main_ListView = (ListView) rl.findViewById(R.id.main_pull_refresh_list);
		listItems = new LinkedList<NewScanVO>();
		mainLogAdapter = new MainAdapter(getActivity(), listItems,
				main_ListView);
		getList = new LinkedList<NewScanVO>();
		// Must run before the recommendation query below, since it assigns finalDb.
		getNewScanDataFromDB();
		// The adapter is attached once a load finds stored scans.
		if(listItems!=null&&listItems.size()>0){
			main_ListView.setAdapter(mainLogAdapter);
		}
		// 监听ListView的OnItem的点击事件
		main_ListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NewScanVO vo = (NewScanVO) parent.getItemAtPosition(position);
				// equalsIgnoreCase returns false for a null code type, so such a scan falls
				// through to the goodsReal switch.
				if ("barcode".equalsIgnoreCase(vo.getCodeType())) {
					Intent i = new Intent(getActivity(),
							ProductDetailedActivity.class);
					i.putExtra("NewScanVo", vo);
					getActivity().startActivity(i);
					getActivity().overridePendingTransition(R.anim.activity_right_in,
							R.anim.activity_left_out);
				} else {
					// goodsReal 1 and 2 both open the genuine-result screen, 0 the false one, -1
					// Text and -2 the other result; any other value does nothing on tap.
					switch (vo.getGoodsReal()) {
					case 2:
					case 1:
						Intent i = new Intent(getActivity(),
								TheIdentificationResults_true.class);
						i.putExtra("NewScanVo", vo);
						getActivity().startActivity(i);
						getActivity().overridePendingTransition(R.anim.activity_right_in,
								R.anim.activity_left_out);
						break;
					case 0:
						Intent in_false = new Intent(getActivity(),
								TheIdentificationResults_false.class);
						in_false.putExtra("NewScanVo", vo);
						getActivity().startActivity(in_false);
						getActivity().overridePendingTransition(R.anim.activity_right_in,
								R.anim.activity_left_out);
						break;
					case -1:
						Intent in_text = new Intent(getActivity(),Text.class);
						in_text.putExtra("NewScanVo", vo);
						getActivity().startActivity(in_text);
						getActivity().overridePendingTransition(R.anim.activity_right_in,
								R.anim.activity_left_out);
						break;
					case -2:
						Intent in_other = new Intent(getActivity(),
								TheIdentificationResults_other.class);
						in_other.putExtra("NewScanVo", vo);
						getActivity().startActivity(in_other);
						getActivity().overridePendingTransition(R.anim.activity_right_in,
								R.anim.activity_left_out);
						break;
					default:
						break;
					}
				}
			}

		});
		
		scrollViewExtend=(MainScrollView) rl.findViewById(R.id.scrollviewextend);
		scrollViewExtend.smoothScrollTo(0, 20);
		
		getRecommendList = new LinkedList<RecommendVO>();
		getRecommendList.clear();
		// finalDb was assigned by getNewScanDataFromDB above. This call replaces the empty
		// LinkedList just created with whatever findAll returns.
		getRecommendList = finalDb.findAll(RecommendVO.class);
		RecommendVO rv = new RecommendVO();
		if(getRecommendList!=null&&getRecommendList.size()>0){
			// Each insert counts the ones before it, so the same placeholder lands every fourth
			// slot. With 12 stored records the list grows to 17 entries, with the placeholder at
			// 0, 4, 8, 12 and 16 and three records between each pair; a shorter list stops early.
			for (int i = 0; i <= 16 && i <= getRecommendList.size(); i += 4) {
				getRecommendList.add(i, rv);
			}
		}
		
		
		// 为你推荐的更多信息
		horizontalListView = (HorizontalListView) rl
				.findViewById(R.id.horizontal_listview);
		horizontalAdapter = new HorizontalAdapter(
				getActivity(),getRecommendList,horizontalListView);
		horizontalListView.setAdapter(horizontalAdapter);
		// 监听ListView的OnItem的点击事件
		horizontalListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				RecommendVO rvo = (RecommendVO) parent
						.getItemAtPosition(position);
				Intent i = new Intent(getActivity(),
						TheIdentificationResults_true.class);
				i.putExtra("RecommendVo", rvo);
				getActivity().startActivity(i);
				getActivity().overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out);
			}
		});
		
		return rl;
	}

	@Override
	public void onStart() {
		// onStart also runs after the first onCreateView, so scans load twice on first display;
		// later starts pick up new scans and a city changed elsewhere.
		super.onStart();
		SharedPreferences prefs_address = getActivity().getSharedPreferences(
				"lat_lon_string", 0);
		city = prefs_address.getString("baidu_city", "");
		b_right.setText(city);
		getNewScanDataFromDB();
	}
	
	
	
	// 首页下边的ListView添加从本地数据库取来的值
	private void getNewScanDataFromDB() {
		// Each call creates a new FinalDb and replaces the field, so the recommendation query in
		// onCreateView uses the instance from its preceding call.
		finalDb = FinalDb.create(getActivity());
		getList.clear();
		//查询本地数据库中所有数据
		getList = finalDb.findAll(NewScanVO.class);
		// A null or empty result skips the refill, so listItems keeps whatever it showed before
		// rather than being cleared.
		if (getList != null && getList.size() > 0) {
			listItems.clear();
			listItems.addAll(getList);
			mainLogAdapter.notifyDataSetChanged();
			// Covers the case where onCreateView found no scans and left the list without an
			// adapter, then a later load from onStart finds some.
			if (main_ListView.getAdapter() == null) {
				main_ListView.setAdapter(mainLogAdapter);
			}
		}
	}
	
	
	/**
	 * 当前显示的Activity跳转到其他Activity，其他Activity销毁后返回的数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 1 changes anything; a cancelled selection leaves the
		// button text as it was.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// case 这里的requestCode是从A中跳转到B中时所传递的requestCode,用来在B页面销毁之后传递的数据取相对应的数据
			case 1:
				// 取得传回的选择的值
				String backCity = data.getStringExtra("address");
				// A non-empty city is saved under "baidu_city" and shown. An empty one makes the
				// button show the previously stored city again.
				if (!"".equalsIgnoreCase(backCity)) {
					// SharedPreferences的使用，存入数据
					SharedPreferences sp_address = getActivity()
							.getSharedPreferences("lat_lon_string", Context.MODE_PRIVATE);
					// 使用Editor编辑器
					Editor editor = sp_address.edit();
					// Writes the same key that onCreateView and onStart read, so the choice
					// survives restarts of the fragment.
					editor.putString("baidu_city", backCity);
					// 提交
					editor.commit();
					b_right.setText(backCity);
				} else {
					SharedPreferences prefs_address = getActivity()
							.getSharedPreferences("lat_lon_string", Context.MODE_PRIVATE);
					city = prefs_address.getString("baidu_city", "");
					b_right.setText(city);
				}
				break;
			}
			break;
		default:
			break;
		}
	}
	
	
	// 内部类实现点击事件Rl_listener
		private class rl_listener implements OnClickListener {
			@Override
			public void onClick(View v) {
				// Dispatches on view id; only rl_new_scan uses this listener, and any other id is
				// ignored.
				switch (v.getId()) {
				
				// 新扫描界面
				case R.id.rl_new_scan:
					Intent i = new Intent(getActivity(), NewScanActivity.class);
					getActivity().startActivity(i);
					getActivity().overridePendingTransition(R.anim.activity_right_in,
							R.anim.activity_left_out);
					break;
				default:
					break;
				}
			}
		}
	
}
