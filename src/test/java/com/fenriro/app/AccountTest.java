/*
 * Drives the app's account screens end to end against the backend that AppTest starts for each
 * test. The tests cover registering with an SMS code, logging in and out, and the personal page's
 * links to the avatar, nickname, password, address, messages and invitations. The helpers start,
 * logIn and register build each starting point, and next plus hand-delivered results chain one
 * screen to the next. Store answers the media store's and the contacts' queries from a static row
 * table, which a test fills before registering the provider.
 */
package com.fenriro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.ChangeNameActivity;
import com.fenriro.app.activity.ChangePasswordActivity;
import com.fenriro.app.activity.ChangePersonalInfoActivity;
import com.fenriro.app.activity.ContactsActivity;
import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.activity.MessageMasterActivity;
import com.fenriro.app.activity.ReceiverAddressActivity;
import com.fenriro.app.activity.SelectPicActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.backend.Backend;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;

// The account: register, log in and out, the personal page and the screens it opens.
public class AccountTest extends AppTest {

	// The system's stores: a camera's file output is scanned into the media store; a query answers rows.
	public static class Store extends ContentProvider {
		/**
		 * Each inner array is one row, in the column order of the query's projection. Being
		 * static, the table stays set from one test to the next, so each test that needs rows
		 * assigns them before setupContentProvider.
		 */
		static Object[][] rows = {};

		public boolean onCreate() {
			return true;
		}

		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The columns are named by the caller's projection, while selection and order are
			// ignored, so rows come back in the table's order.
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

	/** The app's start, then a page of the side menu (2 my reports, 3 the personal page). */
	static MainActivity start(int page) {
		MainActivity main = launch();
		open(main, page);
		return main;
	}

	static void waitForToast(String text) {
		waitFor(() -> text.equals(toast()));
	}

	static MainActivity logIn() {
		return logIn("13800000000", "123456");
	}

	/** The app's start, then logging in on the personal page until it shows the account. */
	static MainActivity logIn(String mdn, String password) {
		MainActivity main = start(3);
		type(main, R.id.et_login_telephone, mdn);
		type(main, R.id.et_login_password, password);
		click(main, R.id.rl_the_login);
		// The view named coin_count shows the phone number once the account has loaded, so a match
		// marks a finished login.
		waitFor(() -> text(main, R.id.tv_personal_page_coin_count).equals(mdn));
		return main;
	}

	/**
	 * Sends the registration without waiting for its answer; callers wait for the personal page
	 * themselves.
	 */
	private static MainActivity register(String mdn, String password) {
		MainActivity main = start(3);
		click(main, R.id.the_login_register);
		type(main, R.id.et_register_telephone, mdn);
		click(main, R.id.btn_register_get_validate_code);
		waitForToast("验证码发送成功，请稍等！");
		// Backend.smsCode gives the code the test backend issued for the number; it is read only
		// after the send has been confirmed.
		type(main, R.id.et_register_validate_code, Backend.smsCode(mdn));
		type(main, R.id.et_register_user_password, password);
		click(main, R.id.rl_the_register);
		return main;
	}

	@Test
	public void registerWithPhoneSmsCodeAndPassword() {
		MainActivity main = start(3);
		click(main, R.id.the_login_register);
		type(main, R.id.et_register_telephone, "1370000000");
		click(main, R.id.btn_register_get_validate_code);
		// A ten-digit number is refused without a request, so the toast is checked at once rather
		// than waited for.
		assertEquals("没有此号码,请重新输入", toast());
		type(main, R.id.et_register_telephone, "13700000000");
		click(main, R.id.btn_register_get_validate_code);
		waitForToast("验证码发送成功，请稍等！");
		// A wrong code reaches the server and is refused there, hence the wait that follows.
		type(main, R.id.et_register_validate_code, "1");
		type(main, R.id.et_register_user_password, "abc123");
		click(main, R.id.rl_the_register);
		waitForToast("注册失败，请试一下重新注册！");
		type(main, R.id.et_register_validate_code, Backend.smsCode("13700000000"));
		type(main, R.id.et_register_user_password, "abc");
		click(main, R.id.rl_the_register);
		// A three-character password is refused before anything is sent.
		assertEquals("密码只能是6到12位数，请重新设置密码", toast());
		type(main, R.id.et_register_user_password, "abc123");
		click(main, R.id.rl_the_register);
		// String.valueOf turns a missing toast into "null", so startsWith cannot throw.
		waitFor(() -> String.valueOf(toast()).startsWith("欢迎您成为"));
		waitFor(() -> text(main, R.id.tv_personal_page_coin_count).equals("13700000000"));
		assertTrue(main.findViewById(R.id.sv_personal_page).isShown());
		assertEquals("13700000000", text(main, R.id.tv_personal_page_user_name));
	}

	@Test
	public void logInWithAWrongPasswordThenTheRightOne() {
		MainActivity main = start(3);
		type(main, R.id.et_login_telephone, "13800000000");
		type(main, R.id.et_login_password, "000000");
		click(main, R.id.rl_the_login);
		waitForToast("密码错误");
		// After a refused password the login form is still the one shown.
		assertTrue(main.findViewById(R.id.sv_login).isShown());
		type(main, R.id.et_login_password, "123456");
		click(main, R.id.rl_the_login);
		waitForToast("登录成功");
		assertTrue(main.findViewById(R.id.sv_personal_page).isShown());
	}

	@Test
	public void personalPageShowsTheUserAndBadges() {
		MainActivity main = logIn();
		assertEquals("13800000000", text(main, R.id.tv_personal_page_coin_count));
		waitFor(() -> main.findViewById(R.id.tv_user_center_message).isShown());
		// The badges appear only after a later answer, so their visibility is awaited first; for
		// this account each shows 2.
		assertEquals("2", text(main, R.id.tv_user_center_message));
		assertEquals("2", text(main, R.id.tv_user_center_integral));
	}

	@Test
	public void logOutShowsTheLoginFormAgain() {
		MainActivity main = logIn();
		click(main, R.id.rl_personal_page_quit);
		assertTrue(main.findViewById(R.id.sv_login).isShown());
		assertFalse(main.findViewById(R.id.sv_personal_page).isShown());
		// Logging out clears the typed password, and a fresh start shows the form again, so the
		// logout outlives the activity.
		assertEquals("", text(main, R.id.et_login_password));
		assertTrue(start(3).findViewById(R.id.sv_login).isShown());
	}

	// A user who has just registered changes the avatar.
	@Test
	public void changeAvatarFromTheGallery() throws Exception {
		MainActivity main = register("13700000000", "abc123");
		// the personal page has loaded (its answer would otherwise replace the new picture's address)
		waitFor(() -> text(main, R.id.tv_personal_page_coin_count).equals("13700000000"));
		ImageView head = (ImageView) main.findViewById(R.id.iv_personal_page_head_image);
		head.performClick();
		// The for-result request is kept so that its intent can be matched when the chosen picture
		// comes back to the main screen.
		Intent toSelect = shadowOf(main).getNextStartedActivityForResult().intent;
		SelectPicActivity select = next(main, SelectPicActivity.class);
		click(select, R.id.btn_pick_photo);
		// A real PNG in the cache directory serves as the gallery's file, and Store answers with
		// its path as the only column of a single row.
		File picture = new File(select.getCacheDir(), "head.png");
		Files.copy(getClass().getResourceAsStream("/blue.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Store.rows = new Object[][] { { picture.getPath() } };
		Robolectric.setupContentProvider(Store.class, "media");
		// The gallery's answer is a media content address, and Store answers the lookup of that
		// address with the file path.
		shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		assertTrue(select.isFinishing());
		// The picker's result goes back to the main screen under the request taken earlier.
		shadowOf(main).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		// the picture shown is the one the server now keeps
		waitFor(() -> ZhenjiatongApplication.userCenterUrlChange != null && ZhenjiatongApplication.userCenterUrlChange.contains("/static/upload/"));
		waitFor(() -> ((BitmapDrawable) head.getDrawable()).getBitmap() != null);
	}

	@Test
	public void changeNickname() {
		MainActivity main = logIn();
		click(main, R.id.rl_personal_page_user_info);
		ChangePersonalInfoActivity info = next(main, ChangePersonalInfoActivity.class);
		assertEquals("测试用户", text(info, R.id.tv_name));
		rename(info, "测试用户", "新昵称");
		// A fresh start must show the new nickname, so the change is kept beyond the edited
		// screens.
		MainActivity again = start(3);
		waitFor(() -> text(again, R.id.tv_personal_page_user_name).equals("新昵称"));
	}

	// A new account is named after its phone number; a later nickname change keeps the new password.
	@Test
	public void newAccountSetsItsNicknameAndChangesItsPasswordTypedTwice() {
		MainActivity main = register("13700000000", "abc123");
		waitFor(() -> text(main, R.id.tv_personal_page_coin_count).equals("13700000000"));
		click(main, R.id.rl_personal_page_user_info);
		ChangePersonalInfoActivity info = next(main, ChangePersonalInfoActivity.class);
		// A new account's name starts as its phone number.
		rename(info, "13700000000", "新昵称");
		click(info, R.id.rl_change_password);
		ChangePasswordActivity pw = next(info, ChangePasswordActivity.class);
		type(pw, R.id.et_change_password, "abcdef");
		type(pw, R.id.et_change_password_repeat, "abcdeg");
		click(pw, R.id.tv_change_password_send);
		// Mismatched entries are refused locally, so no wait is needed.
		assertEquals("您输入的两次密码不匹配", toast());
		type(pw, R.id.et_change_password_repeat, "abcdef");
		click(pw, R.id.tv_change_password_send);
		waitFor(pw::isFinishing);
		assertEquals("密码修改成功！", toast());
		// The locally stored user row keeps the new password.
		assertEquals("abcdef", FinalDb.create(pw).findAll(UserVO.class).get(0).getPasswd());
		rename(info, "新昵称", "再改昵称");
		// A server login with the new password after another rename shows that the rename did not
		// undo the password change.
		assertTrue(post(R.string.request_url_user_login, "userName", "13700000000", "passwd", "abcdef").contains("登录成功"));
	}

	/**
	 * Renames from the info screen. It checks that the name screen opens with the current name,
	 * waits for that screen to finish, then hands its result to the info screen, which must then
	 * show the new name.
	 */
	private static void rename(ChangePersonalInfoActivity info, String name, String newName) {
		click(info, R.id.rl_change_name);
		ChangeNameActivity screen = next(info, ChangeNameActivity.class);
		assertEquals(name, text(screen, R.id.et_change_name));
		type(screen, R.id.et_change_name, newName);
		click(screen, R.id.tv_change_name_send);
		waitFor(screen::isFinishing);
		assertEquals("用户名设置成功！", toast());
		// Robolectric delivers no activity results by itself, so the recorded for-result request
		// and the name screen's result are passed back by hand.
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		assertEquals(newName, text(info, R.id.tv_name));
	}

	@Test
	public void setDeliveryAddress() {
		MainActivity main = logIn();
		click(main, R.id.rl_personal_page_address);
		ReceiverAddressActivity address = next(main, ReceiverAddressActivity.class);
		// The saved address loads from the server, and the name field filling in marks its
		// arrival.
		waitFor(() -> text(address, R.id.et_receiver_address_name).equals("李雷"));
		type(address, R.id.et_receiver_address_detail_address, "");
		click(address, R.id.tv_receiver_address_save);
		// An empty detail address is refused: the field gets an animation and the screen stays
		// open.
		assertNotNull(address.findViewById(R.id.et_receiver_address_detail_address).getAnimation());
		assertFalse(address.isFinishing());
		type(address, R.id.et_receiver_address_detail_address, "北京市海淀区中关村大街2号");
		click(address, R.id.tv_receiver_address_save);
		waitFor(address::isFinishing);
		assertEquals("保存成功", toast());
		assertEquals("北京市海淀区中关村大街2号", text(start(3), R.id.tv_personal_page_address));
	}

	@Test
	public void readMessagesPagingOnScroll() {
		MainActivity main = logIn();
		for (int i = 0; i < 10; i++) {
			// Ten reports posted for the user give the first load of the list ten messages.
			post(R.string.request_url_report_in, "officialUserId", "1", "content", "假货" + i);
		}
		click(main, R.id.rl_personal_page_message);
		MessageMasterActivity messages = next(main, MessageMasterActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.lv_message_master);
		waitFor(() -> list.getCount() == 10);
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		// 0 is the idle scroll state; with the last row selected it makes the screen load more,
		// here two more rows.
		messages.onScrollStateChanged(list, 0);
		waitFor(() -> list.getCount() == 12);
		list.setSelection(11);
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt counts from the first visible row: if the first visible row is 8, row 11 is
		// child 3.
		assertEquals("欢迎使用", ((TextView) list.getChildAt(11 - list.getFirstVisiblePosition()).findViewById(R.id.tv_message_master_title)).getText());
	}

	@Test
	public void inviteAContact() {
		MainActivity main = logIn();
		Store.rows = new Object[][] { { "王小明", "13700000001" }, { "李华", "13700000002" } };
		// Contacts queries read the two rows above, each a name and a number.
		Robolectric.setupContentProvider(Store.class, "com.android.contacts");
		click(main, R.id.rl_personal_page_invite);
		ContactsActivity contacts = next(main, ContactsActivity.class);
		ListView list = (ListView) contacts.findViewById(R.id.lv_contacts);
		// The first list row shows the second provider row, so the list does not follow the
		// provider's order.
		assertEquals("李华", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent sms = shadowOf(contacts).getNextStartedActivity();
		// Tapping a contact starts an SMS to its number, with the invite text as the body.
		assertEquals("smsto:13700000002", sms.getDataString());
		assertEquals(contacts.getString(R.string.contacts_invite_text), sms.getStringExtra("sms_body"));
	}
}
