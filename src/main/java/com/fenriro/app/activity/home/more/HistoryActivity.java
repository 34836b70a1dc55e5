/*
 * Shows the saved scan history as a swipeable list and opens the matching result screen when a row
 * is tapped. onCreate reads every ScanHistoryVO row from FinalDb, reverses the list and binds it
 * through HistoryAdapter to a SwipeListView. onStart repeats the read on a background task and
 * refills the same static list in place, so the adapter sees the new rows. Row taps are routed by
 * codeType, goodsReal and the QR type code. Dismissing a row deletes it from both the database and
 * the list. The adapter fills each row's picture and three text lines, cutting the QR fields out
 * of a single displayContents string by searching for marker names.
 */
package com.fenriro.app.activity.home.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.home.ProductDetailedActivity;
import com.fenriro.app.activity.home.TheIdentificationResults_false;
import com.fenriro.app.activity.home.TheIdentificationResults_true;
import com.fenriro.app.activity.home.capture.AddressBook;
import com.fenriro.app.activity.home.capture.EmailAddress;
import com.fenriro.app.activity.home.capture.SMS;
import com.fenriro.app.activity.home.capture.TEL;
import com.fenriro.app.activity.home.capture.Text;
import com.fenriro.app.activity.home.capture.TheIdentificationResults_inserted;
import com.fenriro.app.activity.home.capture.Uri;
import com.fenriro.app.activity.home.capture.Wifi;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.core.AsyncTask;
import com.fenriro.app.swipelistview.BaseSwipeListViewListener;
import com.fenriro.app.swipelistview.SettingsManager;
import com.fenriro.app.swipelistview.SwipeListView;
import com.fenriro.app.util.CommonUtil;
import com.fenriro.app.vo.ScanHistoryVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HistoryActivity extends FinalActivity {
	private SwipeListView swipeListView;
	private HistoryAdapter adapter;
	/**
	 * Shared by onCreate, the adapter, the dismiss callback and ListAppTask. The adapter keeps
	 * this exact reference, so later refreshes must change the list in place; assigning a new list
	 * after the adapter is built would leave the adapter on the old one.
	 */
	private static List<ScanHistoryVO> data;
	private FinalDb finalDb;
	/**
	 * Position last reported by onOpened. The delete button acts on this value, not on its own
	 * row's position, so it only hits the intended row while that row is the open one.
	 */
	private int opened_position;

	@Override
	public void onResume() {
		// The analytics agent is called here and again in onPause, so each visible period of the
		// page is recorded as one resume/pause pair.
		super.onResume();
		/**
		 * 统计页面
		 */
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		/**
		 * 统计页面
		 */
		MobclickAgent.onPause(this);
	}

	@Override
	public void onStart() {
		// onStart runs on every return to this screen, and also right after onCreate. The list is
		// therefore reloaded after coming back from a detail or report screen, and read a second
		// time on first open.
		super.onStart();
		// 开启异步任务
		new ListAppTask().execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application singleton before the layout is set.
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.history_activity);
		((TextView) findViewById(R.id.tv_top_title)).setText("历史记录");
		// 返回
		ImageButton ib_left = (ImageButton) findViewById(R.id.ib_left);
		ib_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// 当一个Activity销毁时的动画
				overridePendingTransition(R.anim.activity_left_in,
						R.anim.activity_right_out);
			}
		});
		data = new ArrayList<ScanHistoryVO>();
		finalDb = FinalDb.create(this);
		// findAll returns all stored rows and replaces the empty list made just above. The reverse
		// is done in place so rows show in the opposite of the database's return order;
		// ListAppTask reverses the same way so both loads agree.
		data = finalDb.findAll(ScanHistoryVO.class);
		Collections.reverse(data);

		swipeListView = (SwipeListView) findViewById(R.id.example_lv_list);

		TextView textView = (TextView) findViewById(R.id.empty_view);
		// When the adapter count is zero the list hides itself and this text view is shown
		// instead.
		swipeListView.setEmptyView(textView);

		adapter = new HistoryAdapter(data, this);
		swipeListView.setAdapter(adapter);

		swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onOpened(int position, boolean toRight) {
				opened_position = position;
			}

			@Override
			public void onClosed(int position, boolean fromRight) {
			}

			@Override
			public void onListChanged() {
			}

			@Override
			public void onMove(int position, float x) {
			}

			@Override
			public void onStartOpen(int position, int action, boolean right) {
				Log.d("swipe", String.format("onStartOpen %d - action %d",
						position, action));
			}

			@Override
			public void onStartClose(int position, boolean right) {
				Log.d("swipe", String.format("onStartClose %d", position));
			}

			@Override
			public void onClickFrontView(int position) {
				Log.d("swipe", String.format("onClickFrontView %d", position));
				// getItemAtPosition goes through HistoryAdapter.getItem, so this is
				// data.get(position) from the shared list.
				final ScanHistoryVO scanHistoryVO = (ScanHistoryVO) swipeListView
						.getItemAtPosition(position);

				// The literal is the receiver of equalsIgnoreCase, so a null codeType compares
				// false and takes the QR branch instead of throwing. "BARCODE" and "Barcode" both
				// count as barcode.
				if ("barcode".equalsIgnoreCase(scanHistoryVO.getCodeType())) {
					// 是一维码跳转
					Intent intent = new Intent(HistoryActivity.this,
							ProductDetailedActivity.class);
					// Every target screen in this method gets the record under the same extra key
					// "ScanHistoryVo".
					intent.putExtra("ScanHistoryVo", (ScanHistoryVO) (scanHistoryVO));
					startActivity(intent);
					//当一个Activity跳转时的动画
					overridePendingTransition(R.anim.activity_right_in,
							R.anim.activity_left_out);
				} else {
					// 是二维码跳转
					switch (scanHistoryVO.getGoodsReal()) {
					case -2:
						// Types 1 to 3 share the embedded-code screen; types 4 to 10 each have
						// their own screen. A type outside 1 to 10 falls out of the switch and
						// nothing opens.
						switch (scanHistoryVO.getThreeQrCodeJoinVO_type()) {
						// 跳转到已植入二维码页面（制造商生产的）
						case 1:
						case 2:
						case 3:
							Intent intent = new Intent(HistoryActivity.this,
									TheIdentificationResults_inserted.class);
							intent.putExtra("ScanHistoryVo",
									scanHistoryVO);
							startActivity(intent);
							overridePendingTransition(
									R.anim.activity_right_in,
									R.anim.activity_left_out);
							break;
						// 跳转到文本
						case 4:
							Intent intent4 = new Intent(HistoryActivity.this,
									Text.class);
							intent4.putExtra("ScanHistoryVo",
									scanHistoryVO);
							startActivity(intent4);
							overridePendingTransition(
									R.anim.activity_right_in,
									R.anim.activity_left_out);
							break;
						// 跳转到网址
						case 5:
							Intent intent5 = new Intent(HistoryActivity.this,
									Uri.class);
							intent5.putExtra("ScanHistoryVo",
									scanHistoryVO);
							startActivity(intent5);
							overridePendingTransition(
									R.anim.activity_right_in,
									R.anim.activity_left_out);
							break;
						// 右侧滑出电话页面
						case 6:
							Intent intent6 = new Intent(HistoryActivity.this,
									TEL.class);
							intent6.putExtra("ScanHistoryVo",
									scanHistoryVO);
							startActivity(intent6);
							overridePendingTransition(
									R.anim.activity_right_in,
									R.anim.activity_left_out);
							break;
						// 右侧滑出短信页面
						case 7:
							Intent intent7 = new Intent(HistoryActivity.this,
									SMS.class);
							intent7.putExtra("ScanHistoryVo",
									scanHistoryVO);
							startActivity(intent7);
							overridePendingTransition(
									R.anim.activity_right_in,
									R.anim.activity_left_out);
							break;
						// 右侧滑出添加联系人页面
						case 8:
							Intent intent8 = new Intent(HistoryActivity.this,
									AddressBook.class);
							intent8.putExtra("ScanHistoryVo",
									scanHistoryVO);
							startActivity(intent8);
							overridePendingTransition(
									R.anim.activity_right_in,
									R.anim.activity_left_out);
							break;
						// 右侧滑出邮件页面
						case 9:
							Intent intent9 = new Intent(HistoryActivity.this,
									EmailAddress.class);
							intent9.putExtra("ScanHistoryVo",
									scanHistoryVO);
							startActivity(intent9);
							overridePendingTransition(
									R.anim.activity_right_in,
									R.anim.activity_left_out);
							break;
						// 右侧滑出wifi页面
						case 10:
							Intent intent10 = new Intent(HistoryActivity.this,
									Wifi.class);
							intent10.putExtra("ScanHistoryVo",
									scanHistoryVO);
							startActivity(intent10);
							overridePendingTransition(
									R.anim.activity_right_in,
									R.anim.activity_left_out);
							break;
						}
						break;
					case -1:
						Intent intent1 = new Intent(HistoryActivity.this,
								Text.class);
						intent1.putExtra("ScanHistoryVo", scanHistoryVO);
						startActivity(intent1);
						// 当一个Activity跳转时的动画
						overridePendingTransition(R.anim.activity_right_in,
								R.anim.activity_left_out);
						break;
					case 0:
						// 识别失败
						Intent intent2 = new Intent(HistoryActivity.this,
								TheIdentificationResults_false.class);
						intent2.putExtra("ScanHistoryVo", scanHistoryVO);
						startActivity(intent2);
						// 当一个Activity跳转时的动画
						overridePendingTransition(R.anim.activity_right_in,
								R.anim.activity_left_out);
						break;
					case 1:
					case 2:
						Intent intent3 = new Intent(HistoryActivity.this,
								TheIdentificationResults_true.class);
						intent3.putExtra("ScanHistoryVo", scanHistoryVO);
						startActivity(intent3);
						// 当一个Activity跳转时的动画
						overridePendingTransition(R.anim.activity_right_in,
								R.anim.activity_left_out);
						break;
					}
				}

			}

			@Override
			public void onClickBackView(int position) {
				Log.d("swipe", String.format("onClickBackView %d", position));

			}

			@Override
			public void onDismiss(int[] reverseSortedPositions) {
				// Positions are handled in the order given. With a highest-first order, removing
				// one index never shifts the lower indexes still waiting, so each one still points
				// at its intended row.
				for (int position : reverseSortedPositions) {
					// The row's id is read before the row leaves the list, because once removed it
					// can no longer be looked up by position.
					finalDb.deleteById(ScanHistoryVO.class,
							data.get(position).get_id());
					data.remove(position);
				}
				// A single refresh after the loop redraws the list once, whatever the number of
				// rows removed.
				adapter.notifyDataSetChanged();

			}

		});

		// Applies the swipe settings only after the adapter and listener are in place.
		reload();
	}

	private void reload() {
		// Every swipe option comes from the SettingsManager singleton. The two offsets are stored
		// in dp and converted to pixels for this screen.
		SettingsManager settings = SettingsManager.getInstance();
		swipeListView.setSwipeMode(settings.getSwipeMode());
		swipeListView.setSwipeActionLeft(settings.getSwipeActionLeft());
		swipeListView.setSwipeActionRight(settings.getSwipeActionRight());
		swipeListView.setOffsetLeft(convertDpToPixel(settings
				.getSwipeOffsetLeft()));
		swipeListView.setOffsetRight(convertDpToPixel(settings
				.getSwipeOffsetRight()));
		swipeListView.setAnimationTime(settings.getSwipeAnimationTime());
		swipeListView
				.setSwipeOpenOnLongPress(settings.isSwipeOpenOnLongPress());
	}

	/**
	 * Scales by densityDpi/160, since 160 dpi is the baseline where 1 dp equals 1 px. At 480 dpi,
	 * 80 dp gives 80 * 3 = 240 px. The cast drops any fraction, so 10.5 px becomes 10.
	 */
	public int convertDpToPixel(float dp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float px = dp * (metrics.densityDpi / 160f);
		return (int) px;
	}

	class HistoryAdapter extends BaseAdapter {
		private List<ScanHistoryVO> data;
		private Context context;

		/**
		 * Holds the list reference it is given rather than a copy, so in-place changes made by the
		 * activity show after notifyDataSetChanged.
		 */
		public HistoryAdapter(List<ScanHistoryVO> data, Context context) {
			this.data = data;
			this.context = context;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so ids shift when rows are removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 创建一个ViewHolder引用变量用来保存row.xml中的控件
			final ViewHolder holder;
			// 得到一个ScanHistoryVO
			final ScanHistoryVO scanHistoryVO = (ScanHistoryVO) getItem(position);

			// A new row is inflated only when no recycled view is offered. Its child views are
			// looked up once and stored as the tag; reused rows read them back from the tag
			// instead of searching again.
			if (convertView == null) {
				// 使用LayoutInflater来渲染一个row.xml的布局分配一个ViewHolder
				LayoutInflater li = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = li.inflate(R.layout.history_row, parent, false);
				holder = new ViewHolder();

				// 绑定控件
				holder.ivProductImage = (ImageView) convertView
						.findViewById(R.id.iv_history_product_image);

				holder.tvProductName = (TextView) convertView
						.findViewById(R.id.tv_history_product_name);
				holder.tvProductCompany = (TextView) convertView
						.findViewById(R.id.tv_history_product_company);
				holder.tvProductTime = (TextView) convertView
						.findViewById(R.id.tv_history_product_time);

				holder.bAction2 = (ImageView) convertView
						.findViewById(R.id.ib_action_report);
				holder.bAction3 = (ImageView) convertView
						.findViewById(R.id.ib_action_delete);

				convertView.setTag(holder);
			} else {
				// 用来重置该convertView
				holder = (ViewHolder) convertView.getTag();
			}

			((SwipeListView) parent).recycle(convertView, position);
			// 下面对holder（ViewHolder）进行设置，就不再详细介绍

			// 各类型的内容按字段名截取自displayContents
			String displayContents = scanHistoryVO
					.getThreeQrCodeJoinVO_displayContents();
			// Types 1 to 3 show a picture and title, and 4 and 5 show the raw code value. Types 6
			// to 10 parse displayContents. Every other type, including barcode rows, shows the
			// goods fields. Every case sets all three text views, so a reused row never keeps text
			// from its previous item.
			switch (scanHistoryVO.getThreeQrCodeJoinVO_type()) {
			case 1:
				// The placeholder is set before the remote picture is requested, so a reused row
				// does not go on showing the previous item's image.
				holder.ivProductImage.setImageResource(R.drawable.default_pic);
				if (scanHistoryVO.getGoodsPicUrl() != null) {
					FinalBitmap finalBitmap = FinalBitmap.create(context);
					finalBitmap
							.display(holder.ivProductImage, scanHistoryVO.getGoodsPicUrl());
				} else {
					holder.ivProductImage.setImageResource(R.drawable.default_pic);
				}
				holder.tvProductName.setText(scanHistoryVO
						.getThreeQrCodeJoinVO_title());
				holder.tvProductCompany.setText("");
				holder.tvProductTime.setText("");
				break;
			case 2:
				holder.ivProductImage.setImageResource(R.drawable.default_pic);
				if (scanHistoryVO.getGoodsPicUrl() != null) {
					FinalBitmap finalBitmap = FinalBitmap.create(context);
					finalBitmap
							.display(holder.ivProductImage, scanHistoryVO.getGoodsPicUrl());
				} else {
					holder.ivProductImage.setImageResource(R.drawable.default_pic);
				}
				holder.tvProductName.setText(scanHistoryVO
						.getThreeQrCodeJoinVO_title());
				holder.tvProductCompany.setText("");
				holder.tvProductTime.setText("");
				break;
			case 3:
				// This type starts from its own icon but falls back to the default picture when
				// there is no URL.
				holder.ivProductImage.setImageResource(R.drawable.orginac_icon);
				if (scanHistoryVO.getGoodsPicUrl() != null) {
					FinalBitmap finalBitmap = FinalBitmap.create(context);
					finalBitmap
							.display(holder.ivProductImage, scanHistoryVO.getGoodsPicUrl());
				} else {
					holder.ivProductImage.setImageResource(R.drawable.default_pic);
				}
				holder.tvProductName.setText(scanHistoryVO
						.getThreeQrCodeJoinVO_title());
				holder.tvProductCompany.setText("");
				holder.tvProductTime.setText("");
				break;
			// 文本
			case 4:
				holder.ivProductImage.setImageResource(R.drawable.default_pic);
				holder.tvProductName.setText(scanHistoryVO
						.getThreeQrCodeJoinVO_codeValue());
				holder.tvProductCompany.setText("");
				holder.tvProductTime.setText("");
				break;
			// 网址
			case 5:
				holder.ivProductImage.setImageResource(R.drawable.web_icon);
				holder.tvProductName.setText(scanHistoryVO
						.getThreeQrCodeJoinVO_codeValue());
				holder.tvProductCompany.setText("");
				holder.tvProductTime.setText("");
				break;
			// 电话
			case 6:
				holder.ivProductImage.setImageResource(R.drawable.tele_phone);
				// Removes every non-digit character, so "tel:12-34" becomes "1234".
				Pattern p = Pattern.compile("[^0-9]");
				Matcher m = p.matcher(displayContents);
				String phoneNumber = m.replaceAll("");
					phoneNumber = phoneNumber.trim();
				holder.tvProductName.setText("电话号码：" + phoneNumber);
				holder.tvProductCompany.setText("");
				holder.tvProductTime.setText("");
				break;
			// 短信
			case 7:
				holder.ivProductImage.setImageResource(R.drawable.message_icon);
				String sms_number = null;
				String sms_subject = null;
				String sms_body = null;

				// Expected layout: one leading character, then each value followed by its marker
				// name and one separator character. Each value therefore begins at the previous
				// marker's index plus its length plus one, and ends where its own marker begins.
				int numberIndex = displayContents.indexOf("sms_number");
				int titleIndex = displayContents.indexOf("sms_subject");
				int subjectStart = numberIndex
						+ "sms_number".length() + 1;
				int bodyIndex = displayContents.indexOf("sms_body");
				int bodyStart = titleIndex
						+ "sms_subject".length() + 1;

				// Example "x5sms_numberxhisms_subjectxyosms_body": number = substring(1,2) = "5".
				// Subject starts at 2+10+1 = 13 and ends at 15, giving "hi". Body starts at
				// 15+11+1 = 27 and ends at 29, giving "yo".
				if (numberIndex > 0) {
					sms_number = displayContents.substring(1, numberIndex);
				}
				// A field is cut only when its start lies before its end marker. If the end marker
				// is missing, indexOf gives -1, the difference is positive, and the field stays
				// null.
				if (subjectStart - titleIndex < 0) {
					sms_subject = displayContents.substring(subjectStart,
							titleIndex);
				}
				if (bodyStart - bodyIndex < 0) {
					sms_body = displayContents.substring(bodyStart, bodyIndex);
				}
				holder.tvProductName.setText("收信人：" + sms_number);
				holder.tvProductCompany.setText("");
				holder.tvProductTime.setText("内容：" + sms_body);
				break;
			// 联系人
			case 8:
				holder.ivProductImage
						.setImageResource(R.drawable.address_book_icon);
				String address_book_name = "";
				String address_book_title = "";
				String address_book_org = null;
				String address_book_address = null;
				// Phone starts as a placeholder label, so a card without a phone marker still
				// shows text. Name and title start empty, and the other fields stay null unless
				// found.
				String address_book_phone = "无";
				String address_book_email = null;
				String address_book_url = null;
				String address_book_note = null;
				// The same value-then-marker chain as the SMS case, across eight markers: each
				// start is the previous marker's index plus its name length plus one. Only name,
				// title and phone are shown.
				int nameIndex = displayContents.indexOf("address_book_name");
				int nameTitleIndex = displayContents
						.indexOf("address_book_title");
				int addressnameTitleStart = nameIndex
						+ "address_book_name".length() + 1;
				int orgIndex = displayContents.indexOf("address_book_org");
				int addressTitleStart = nameTitleIndex
						+ "address_book_title".length() + 1;
				int addressIndex = displayContents.indexOf("address_book_address");
				int addressAddressStart = orgIndex
						+ "address_book_org".length() + 1;
				int phoneIndex = displayContents.indexOf("address_book_phone");
				int addressPhoneStart = addressIndex
						+ "address_book_address".length() + 1;
				int emailIndex = displayContents.indexOf("address_book_email");
				int addressEmailStart = phoneIndex
						+ "address_book_phone".length() + 1;
				int urlIndex = displayContents.indexOf("address_book_url");
				int addressUrlStart = emailIndex
						+ "address_book_email".length() + 1;
				int noteIndex = displayContents.indexOf("address_book_note");
				int addressNoteStart = urlIndex
						+ "address_book_url".length() + 1;
				if (nameIndex > 0) {
					address_book_name = displayContents.substring(1, nameIndex);
				}
				if (addressnameTitleStart - nameTitleIndex < 0) {
					address_book_title = displayContents.substring(
							addressnameTitleStart, nameTitleIndex);
				}
				if (addressTitleStart - orgIndex < 0) {
					address_book_org = displayContents.substring(
							addressTitleStart, orgIndex);
				}
				if (addressAddressStart - addressIndex < 0) {
					address_book_address = displayContents.substring(
							addressAddressStart, addressIndex);
				}
				if (addressPhoneStart - phoneIndex < 0) {
					address_book_phone = displayContents.substring(
							addressPhoneStart, phoneIndex);
				}
				if (addressEmailStart - emailIndex < 0) {
					address_book_email = displayContents.substring(
							addressEmailStart, emailIndex);
				}
				if (addressUrlStart - urlIndex < 0) {
					address_book_url = displayContents.substring(
							addressUrlStart, urlIndex);
				}
				if (addressNoteStart - noteIndex < 0) {
					address_book_note = displayContents.substring(
							addressNoteStart, noteIndex);
				}
				holder.tvProductName.setText("姓名：" + address_book_name);
				holder.tvProductCompany.setText("职务：" + address_book_title);
				holder.tvProductTime.setText("联系电话：" + address_book_phone);
				break;
			// 邮件
			case 9:
				holder.ivProductImage.setImageResource(R.drawable.email_icon);
				String email_address = null;
				String email_subject = null;
				String email_body = null;
				// Same chain with three markers: the address runs from index 1 to its marker, then
				// subject and body each start one character after the previous marker.
				int emailaddressIndex = displayContents.indexOf("email_address_address");
				int emailsubjectIndex = displayContents.indexOf("email_address_subject");
				int emailsubjectStart = emailaddressIndex
						+ "email_address_address".length() + 1;
				int emailbodyIndex = displayContents.indexOf("email_address_body");
				int emailbodyStart = emailsubjectIndex
						+ "email_address_subject".length() + 1;

				if (emailaddressIndex > 0) {
					email_address = displayContents.substring(1, emailaddressIndex);
				}
				if (emailsubjectStart - emailsubjectIndex < 0) {
					email_subject = displayContents.substring(emailsubjectStart,
							emailsubjectIndex);
				}
				if (emailbodyStart - emailbodyIndex < 0) {
					email_body = displayContents.substring(emailbodyStart, emailbodyIndex);
				}
				holder.tvProductName.setText("收件人：" + email_address);
				holder.tvProductCompany.setText("主题：" + email_subject);
				holder.tvProductTime.setText("内容：" + email_body);
				break;
			// wifi
			case 10:
				holder.ivProductImage.setImageResource(R.drawable.wifi_icon);
				String networkEncryption = null;
				String ssid = null;
				String password = null;
				// Same chain: encryption type first from index 1, then ssid and password, each
				// ending where its own marker begins.
				int networkEncryptionIndex = displayContents.indexOf("wifi_networkEncryption");
				int ssidIndex = displayContents.indexOf("wifi_ssid");
				int ssidStart = networkEncryptionIndex
						+ "wifi_networkEncryption".length() + 1;
				int passwordIndex = displayContents.indexOf("wifi_password");
				int passwordStart = ssidIndex
						+ "wifi_ssid".length() + 1;

				if (networkEncryptionIndex > 0) {
					networkEncryption = displayContents.substring(1, networkEncryptionIndex);
				}
				if (ssidStart - ssidIndex < 0) {
					ssid = displayContents.substring(ssidStart,
							ssidIndex);
				}
				if (passwordStart - passwordIndex < 0) {
					password = displayContents.substring(passwordStart, passwordIndex);
				}
				holder.tvProductName.setText("无线账号：" + ssid);
				holder.tvProductCompany.setText("类型：" + networkEncryption);
				holder.tvProductTime.setText("密码：" + password);
				break;
			default:
				// Here the picture is created from the activity rather than the stored context;
				// both refer to this activity, since the adapter is built with this.
				if (scanHistoryVO.getGoodsPicUrl() != null) {
					FinalBitmap finalBitmap = FinalBitmap
							.create(HistoryActivity.this);
					finalBitmap
							.display(holder.ivProductImage, scanHistoryVO.getGoodsPicUrl());
				} else {
					holder.ivProductImage.setImageResource(R.drawable.default_pic);
				}
				holder.tvProductName.setText(scanHistoryVO.getGoodsTitle());
				holder.tvProductCompany.setText(scanHistoryVO.getGoodsSubTitle());
				// The line shows the time elapsed since the first search, as computed by
				// CommonUtil.timeDifference.
				holder.tvProductTime.setText(CommonUtil
						.timeDifference(scanHistoryVO.getFirstSearchTime())
						.toString());
				break;
			}

			// 对holder中的各控件设置事件侦听
			holder.bAction2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Any swiped-open row is closed before leaving. String concatenation turns the
					// product id into text, so an id of 42 is sent as "42".
					swipeListView.closeOpenedItems();
					Intent intentreport = new Intent(HistoryActivity.this,
							ReportActivity.class);
					intentreport.putExtra("report_product_id", scanHistoryVO.getProductId()+"");
					startActivity(intentreport);
					overridePendingTransition(R.anim.activity_right_in,
							R.anim.activity_left_out);
				}
			});
			holder.bAction3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The open row is animated closed and then dismissed. Both calls use
					// opened_position rather than this row's position.
					swipeListView.closeAnimate(opened_position);
					swipeListView.dismiss(opened_position);
				}
			});

			return convertView;
		}

		class ViewHolder {
			ImageView bAction2;
			ImageView bAction3;
			ImageView ivProductImage;
			TextView tvProductName;
			TextView tvProductCompany;
			TextView tvProductTime;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the list's choice states when the screen is destroyed.
		swipeListView.unselectedChoiceStates();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide, then the key still goes on to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// 当一个Activity销毁时的动画
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reloads the history off the main thread; the result is copied into the shared list in
	 * onPostExecute.
	 */
	public class ListAppTask extends AsyncTask<Void, Void, List<ScanHistoryVO>> {

		// 后台读取扫描历史记录，按倒序返回
		@Override
		protected List<ScanHistoryVO> doInBackground(Void... arg0) {
			List<ScanHistoryVO> lisTemp = new ArrayList<ScanHistoryVO>();

			// Reassigns the activity's finalDb field from the background thread. onDismiss later
			// uses whichever instance was stored last.
			finalDb = FinalDb.create(HistoryActivity.this);
			lisTemp = finalDb.findAll(ScanHistoryVO.class);
			Collections.reverse(lisTemp);
			return lisTemp;
		}

		// 当任务执行完毕后调用onPostExecute()进行UI更新
		@Override
		protected void onPostExecute(List<ScanHistoryVO> list) {
			// The shared list is emptied and refilled rather than replaced, because HistoryAdapter
			// keeps a reference to this same list.
			data.clear();
			data.addAll(list);
			try {
				// Waits 200 ms before telling the adapter; an interrupt only prints the trace and
				// the refresh still runs.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Performs the same finish-with-reverse-slide as the top-left button. Its (View) signature
	 * suits a click handler named from a layout.
	 */
	public void ib_left_click(View view) {
		finish();
		//当一个Activity销毁时的动画
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}
}
