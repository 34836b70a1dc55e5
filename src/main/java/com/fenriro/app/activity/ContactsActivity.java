/*
 * Reads every phone-number row from the contacts provider, sorts the rows with ContactsSort and
 * lists each name and number. Tapping a row opens the SMS composer addressed to that number, with
 * an invitation text. The sorted contactsVOs list also serves as the lookup for clicks, so adapter
 * row positions match its indices.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.base.ContactsSort;
import com.fenriro.app.vo.base.ContactsVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's contacts sorted by pinyin; a tap opens an invitation SMS to that number.
 */
public class ContactsActivity extends FinalActivity {

	@ViewInject(click = "ib_top_left_arrow_click", id = R.id.ib_top_left_arrow)
	ImageButton ib_top_left_arrow;
	@ViewInject(id = R.id.lv_contacts, itemClick = "lv_contacts_item_click")
	ListView lv_contacts;

	/**
	 * Kept after onCreate because the click handler maps a row position straight into this list.
	 * It must stay in the same order as the adapter rows.
	 */
	private List<ContactsVO> contactsVOs = new ArrayList<ContactsVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_contacts);
		// The query returns one row per phone number, so a contact with two numbers appears twice.
		// Column 0 is the name and column 1 the number, matching the projection order.
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ContactsVO contactsVO = new ContactsVO();
				contactsVO.setContactsName(cursor.getString(0));
				contactsVO.setContactsNumber(cursor.getString(1));
				contactsVOs.add(contactsVO);
			}
			cursor.close();
		}
		// Sorting happens before the adapter rows are built, so both follow the same order.
		Collections.sort(contactsVOs, new ContactsSort());
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (ContactsVO contactsVO : contactsVOs) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", contactsVO.getContactsName());
			row.put("number", contactsVO.getContactsNumber());
			rows.add(row);
		}
		lv_contacts.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, new String[] { "name", "number" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	public void lv_contacts_item_click(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes contactsVOs directly; tapping the third row, for example, reads
		// contactsVOs.get(2). The smsto: URI fills in the recipient and sms_body fills in the
		// message.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contactsVOs.get(position).getContactsNumber()));
		intent.putExtra("sms_body", getString(R.string.contacts_invite_text));
		startActivity(intent);
	}

	public void ib_top_left_arrow_click(View v) {
		finish();
	}
}
