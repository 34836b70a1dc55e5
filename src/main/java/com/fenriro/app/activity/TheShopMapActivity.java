/*
 * Lists every TheLocalPriceVO row stored in the local FinalDb database as one text entry per shop.
 */
package com.fenriro.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.vo.db.TheLocalPriceVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The nearby shops the product page saved in TheLocalPriceVO, as a list (no map).
 */
public class TheShopMapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		for (TheLocalPriceVO vo : FinalDb.create(this).findAll(TheLocalPriceVO.class)) {
			// Each entry spans three lines: name and distance, then address, then phone and
			// business hours, with fields joined by two spaces. A null field shows as the text
			// "null".
			rows.add(vo.getLocalShopName() + "  " + vo.getDistance() + "\n"
					+ vo.getAddress() + "\n" + vo.getTel() + "  " + vo.getBusinessDate());
		}
		ListView lv = new ListView(this);
		lv.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows));
		setContentView(lv);
	}
}
