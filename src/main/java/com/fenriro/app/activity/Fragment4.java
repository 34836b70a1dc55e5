/*
 * Shows the stored message list: when the view is created, every MessageMasterVO row is read from
 * the local FinalDb and handed to TheMessageMasterAdapter, and empty_view is shown when there are
 * none.
 */
package com.fenriro.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.adapter.TheMessageMasterAdapter;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.vo.base.MessageMasterVO;

import java.util.ArrayList;
import java.util.List;

public class Fragment4 extends Fragment {

	Button b_right;// 标题右边的按钮
	TextView tv_top_title;

	private ListView lv_message_master_display;
	private List<MessageMasterVO> data;
	private TheMessageMasterAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RelativeLayout llRoot = (RelativeLayout) inflater.inflate(
				R.layout.message_master_activity, null);

		b_right = (Button) llRoot.findViewById(R.id.b_right);
		tv_top_title = (TextView) llRoot.findViewById(R.id.tv_top_title);

		tv_top_title.setText("消 息");
		b_right.setVisibility(View.GONE);

		lv_message_master_display = (ListView) llRoot.findViewById(R.id.lv_message_master_display);
		data = new ArrayList<MessageMasterVO>();
		FinalDb db = FinalDb.create(getActivity());
		// The ArrayList made just above is replaced by the query result; the list is read only
		// here, so new rows appear only when the view is created again.
		data = db.findAll(MessageMasterVO.class);
		adapter = new TheMessageMasterAdapter(getActivity(), data);

		TextView textview = (TextView) llRoot.findViewById(R.id.empty_view);
		lv_message_master_display.setEmptyView(textview);
		lv_message_master_display.setAdapter(adapter);

		return llRoot;
	}

	/**
	 * Adds nothing beyond super, so starting the fragment again does not reload the list.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

}
