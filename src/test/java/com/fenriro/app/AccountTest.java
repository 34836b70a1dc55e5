package com.fenriro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.ChangeNameActivity;
import com.fenriro.app.activity.ChangePasswordActivity;
import com.fenriro.app.activity.ChangePersonalInfoActivity;
import com.fenriro.app.activity.ContactsActivity;
import com.fenriro.app.activity.MessageMasterActivity;
import com.fenriro.app.activity.ReceiverAddressActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.parser.UserLoginRespParser;
import com.fenriro.app.vo.base.UserVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// The account jobs: register, log in and out, the personal page and what it opens.
public class AccountTest extends AppTest {

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// The system's stores: a camera output is scanned into the media store, and a query answers with rows.
	public static class Store extends ContentProvider {
		static Object[][] rows = {};

		public boolean onCreate() {
			return true;
		}

		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			for (Object[] row : rows) {
				c.addRow(row);
			}
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// temporary: the seed user logged in as the login form stores it
	static void loggedIn() throws Exception {
		UserVO u = new UserLoginRespParser().parseJSON(post(R.string.request_url_user_login, "userName", "13800000000", "passwd", "123456")).getUserVO();
		FinalDb.create(RuntimeEnvironment.getApplication()).save(u);
		ZhenjiatongApplication.userCenterNameChange = "测试用户";
		ZhenjiatongApplication.userCenterUrlChange = null;
	}

	@Test
	public void changeNickname() throws Exception {
		loggedIn();
		ChangePersonalInfoActivity info = Robolectric.buildActivity(ChangePersonalInfoActivity.class).setup().get();
		click(info, R.id.rl_change_name);
		ChangeNameActivity name = next(info, ChangeNameActivity.class);
		assertEquals("测试用户", text(name, R.id.et_change_name));
		type(name, R.id.et_change_name, "新昵称");
		click(name, R.id.tv_change_name_send);
		waitFor(name::isFinishing);
		assertEquals("用户名设置成功！", toast());
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(name).getResultIntent());
		assertEquals("新昵称", text(info, R.id.tv_name));
	}

	@Test
	public void changePassword() throws Exception {
		loggedIn();
		ChangePersonalInfoActivity info = Robolectric.buildActivity(ChangePersonalInfoActivity.class).setup().get();
		click(info, R.id.rl_change_password);
		ChangePasswordActivity pw = next(info, ChangePasswordActivity.class);
		type(pw, R.id.et_change_password, "abcdef");
		type(pw, R.id.et_change_password_repeat, "abcdeg");
		click(pw, R.id.tv_change_password_send);
		assertEquals("您输入的两次密码不匹配", toast());
		type(pw, R.id.et_change_password_repeat, "abcdef");
		click(pw, R.id.tv_change_password_send);
		waitFor(pw::isFinishing);
		assertEquals("密码修改成功！", toast());
		assertTrue(post(R.string.request_url_user_login, "userName", "13800000000", "passwd", "abcdef").contains("登录成功"));
	}

	@Test
	public void setDeliveryAddress() throws Exception {
		loggedIn();
		ReceiverAddressActivity address = Robolectric.buildActivity(ReceiverAddressActivity.class).setup().get();
		waitFor(() -> text(address, R.id.et_receiver_address_name).equals("李雷"));
		type(address, R.id.et_receiver_address_postal_code, "");
		click(address, R.id.tv_receiver_address_save);
		assertNotNull(address.findViewById(R.id.et_receiver_address_postal_code).getAnimation());
		type(address, R.id.et_receiver_address_postal_code, "100021");
		click(address, R.id.tv_receiver_address_save);
		waitFor(address::isFinishing);
		assertEquals("保存成功", toast());
		assertTrue(post(R.string.request_url_receive_address, "officialUserId", "1").contains("100021"));
	}

	@Test
	public void readMessagesPagingOnScroll() throws Exception {
		loggedIn();
		for (int i = 0; i < 10; i++) {
			post(R.string.request_url_report_in, "officialUserId", "1", "content", "假货" + i);
		}
		MessageMasterActivity messages = Robolectric.buildActivity(MessageMasterActivity.class).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.lv_message_master);
		waitFor(() -> list.getCount() == 10);
		list.setSelection(9);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		messages.onScrollStateChanged(list, 0);
		waitFor(() -> list.getCount() == 12);
		assertEquals("欢迎使用", ((TextView) list.getAdapter().getView(11, null, list).findViewById(R.id.tv_message_master_title)).getText().toString());
	}

	@Test
	public void inviteAContact() {
		Store.rows = new Object[][] { { "王小明", "13700000001" }, { "李华", "13700000002" } };
		Robolectric.setupContentProvider(Store.class, "com.android.contacts");
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.lv_contacts);
		assertEquals("李华", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent sms = shadowOf(contacts).getNextStartedActivity();
		assertEquals("smsto:13700000002", sms.getDataString());
		assertEquals(contacts.getString(R.string.contacts_invite_text), sms.getStringExtra("sms_body"));
	}
}
