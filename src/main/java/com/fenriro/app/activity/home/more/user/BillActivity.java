/*
 * Records an expense entry: it seeds the price, category, remark, location and picture from intent
 * extras or a passed AccoutingVO, lets the user edit them, and on save posts them to the server
 * and then inserts or updates a local FinalDb row. onCreate fills the views. A photo picked
 * through SelectPicActivity comes back in onActivityResult, which keeps its path in picPath and
 * uploads a downscaled copy. b_right_click reads the fields back, checks the price and calls
 * postAccounting, whose success callback calls saveBill or updateBill and then finishes the
 * screen. recordId picks the endpoint: -1 means a personal entry, a positive value a linked
 * record.
 */
package com.fenriro.app.activity.home.more.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.SelectPicActivity;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.UploadPicParser;
import com.fenriro.app.util.ImageUtil;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.AccoutingVO;
import com.fenriro.app.vo.response.CommonRespVO;
import com.fenriro.app.vo.response.UploadPicRespVO;

import java.util.Date;

import org.json.JSONException;

/**
 * 记账
 * 
 */
public class BillActivity extends FinalActivity {

	/**
	 * Seeded from the intent in onCreate, but overwritten from the edit field in b_right_click
	 * before every post and save.
	 */
	private String price;
	/**
	 * Taken from preferences, or from accoutingVO when one is passed; no view on this screen edits
	 * it.
	 */
	private String address;
	private String desc;
	private String type;
	/**
	 * Either a remote URL starting with "http" or a local path starting with "/"; it is sent as
	 * picUrls.
	 */
	private String billImgUrl;
	/**
	 * Stays -1 when the extra is absent, which selects the personal endpoint; a positive value
	 * selects the linked one, and 0 matches neither branch in postAccounting.
	 */
	private long recordId;
	/**
	 * Non-null means an existing local row is being edited, so a successful personal post updates
	 * that row instead of inserting a new one.
	 */
	private AccoutingVO accoutingVO;
	/**
	 * Static, so it is shared by every instance and survives recreation; onActivityResult sets it
	 * and saveBill clears it.
	 */
	public static String picPath = null;
	/**
	 * Row id of the edited entry, used in the where clause of updateBill.
	 */
	private int _id;

	/**
	 * FinalActivity binds each annotated field by id; where click is given, the named method of
	 * this class handles clicks.
	 */
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;
	@ViewInject(click = "b_right_click", id = R.id.b_right)
	Button b_right;
	@ViewInject(click = "ib_left_click", id = R.id.ib_left)
	ImageButton ib_left;
	@ViewInject(click = "iv_bill_add_photo_click", id = R.id.iv_bill_add_photo)
	ImageView iv_bill_add_photo;
	@ViewInject(click = "tv_bill_price_click", id = R.id.tv_bill_price)
	TextView tv_bill_price;
	@ViewInject(click = "et_bill_price_click", id = R.id.et_bill_price)
	EditText et_bill_price;
	@ViewInject(id = R.id.et_bill_remarks)
	EditText et_bill_remarks;
	@ViewInject(id = R.id.tv_bill_local_right)
	TextView tv_bill_local_right;
	@ViewInject(click = "et_bill_category_right_click", id = R.id.et_bill_category_right)
	EditText et_bill_category_right;
	@ViewInject(id = R.id.money_mark)
	TextView money_mark;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.bill_activity);
		// Only a fresh start clears the static picPath, so a new screen does not inherit an
		// earlier photo while a recreated one keeps its own.
		if (savedInstanceState == null) {
			picPath = null;
		}

		tv_top_title.setText("记 账");
		b_right.setText("保 存");
		b_right.setClickable(true);

		et_bill_price.requestFocus();
		// The hint label hides while the price field has focus and reappears on blur only if the
		// field holds nothing but whitespace.
		et_bill_price
				.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							tv_bill_price.setVisibility(View.GONE);
						} else {
							if (et_bill_price.getText().toString().trim()
									.length() == 0) {
								tv_bill_price.setVisibility(View.VISIBLE);
							} else {
								tv_bill_price.setVisibility(View.GONE);
							}
						}
					}
				});
		et_bill_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the currency mark when the text is non-blank and the hint label otherwise.
				if (s.length() > 0 && s.toString().trim().length() > 0) {
					money_mark.setVisibility(View.VISIBLE);
					tv_bill_price.setVisibility(View.GONE);
				} else {
					money_mark.setVisibility(View.GONE);
					tv_bill_price.setVisibility(View.VISIBLE);
				}
				// Caps the price at two decimals, e.g. "12.345": posDot is 2 and 6-2-1 = 3 > 2, so
				// delete(5, 6) leaves "12.34". Only one character is removed, and only when the
				// dot is not the first character.
				String temp = et_bill_price.getText().toString();
				int posDot = temp.indexOf(".");
				if (posDot > 0) {
					if (temp.length() - posDot - 1 > 2) {
						et_bill_price.getText().delete(posDot + 3, posDot + 4);
					}
				}
			}
		});
		// Returning false leaves the editor action to the default handling.
		et_bill_price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				return false;
			}
		});

		SharedPreferences preferences = getSharedPreferences("lat_lon_string",
				Context.MODE_PRIVATE);
		// Falls back to an empty string when no address has been stored.
		address = preferences.getString("baidu_address", "");
		tv_bill_local_right.setText(address);

		recordId = getIntent().getLongExtra("seller_apply_and_bill_record_id",
				-1);
		price = getIntent().getStringExtra("bill_price");
		type = getIntent().getStringExtra("bill_name");
		billImgUrl = getIntent().getStringExtra("bill_image_url");
		accoutingVO = (AccoutingVO) getIntent().getSerializableExtra(
				"seller_apply_and_bill_info");
		// Values from the passed entry replace the ones read from the extras.
		if (accoutingVO != null) {
			billImgUrl = accoutingVO.getDefaultPicUrl();
			price = accoutingVO.getPrice();
			address = accoutingVO.getAddress();
			type = accoutingVO.getType();
			desc = accoutingVO.getDesc();
			_id = accoutingVO.get_id();
		}

		// The prefix picks the loader: FinalBitmap for remote URLs, a sampled decode for local
		// paths; any other non-null value leaves the view unchanged.
		if (billImgUrl != null) {
			if (billImgUrl.startsWith("http")) {
				// 加载图片(FinalBitmap)
				FinalBitmap finalBitmap = FinalBitmap.create(this);
				finalBitmap.display(iv_bill_add_photo, billImgUrl);
			} else if (billImgUrl.startsWith("/")) {
				Bitmap bitmap = ImageUtil.decodeSampledBitmapFromFile(
						billImgUrl, 100, 100);
				iv_bill_add_photo.setImageBitmap(bitmap);
			}
		} else {
			iv_bill_add_photo.setImageResource(R.drawable.bill_add_photo_bg);
		}
		// Only non-empty values are written, so empty ones keep the layout's hint texts.
		if (price != null && !"".equalsIgnoreCase(price)) {
			et_bill_price.setVisibility(View.VISIBLE);
			et_bill_price.setText(price);
		}
		if (type != null && !"".equalsIgnoreCase(type)) {
			et_bill_category_right.setText(type);
		}
		if (desc != null && !"".equalsIgnoreCase(desc)) {
			et_bill_remarks.setText(desc);
		}

		// Places the cursor after the prefilled price so typing appends to it.
		CharSequence charSequence = et_bill_price.getText();
		if (charSequence instanceof Spannable) {
			Spannable spanText = (Spannable) charSequence;
			Selection.setSelection(spanText, charSequence.length());
		}
	}

	/**
	 * 返回程序上一界面
	 * 
	 * @param view
	 */
	public void ib_left_click(View view) {
		finish();
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}

	/**
	 * Tapping the hint label swaps it for the edit field and focuses it.
	 */
	public void tv_bill_price_click(View view) {
		tv_bill_price.setVisibility(View.GONE);
		et_bill_price.setVisibility(View.VISIBLE);
		et_bill_price.requestFocus();
	}

	public void iv_bill_add_photo_click(View view) {
		Intent intent = new Intent(this, SelectPicActivity.class);
		// Request code 3 is matched in onActivityResult.
		startActivityForResult(intent, 3);
	}

	public void b_right_click(View view) {
		// Fields are read back here because postAccounting and saveBill use these members rather
		// than the views.
		price = et_bill_price.getText().toString().trim();
		desc = et_bill_remarks.getText().toString().trim();
		type = et_bill_category_right.getText().toString().trim();
		try {
			// The placeholder text, empty and "0" are rejected first. "20000000" fails the
			// 10,000,000 cap, "-3" fails the positive check, "12.5" passes, and text such as "abc"
			// makes parseFloat throw, which shows the same toast.
			if (!"输入价格".equalsIgnoreCase(price) && !"".equalsIgnoreCase(price)
					&& !"0".equalsIgnoreCase(price)
					&& !(Float.parseFloat(price) <= 0)
					&& !(Float.parseFloat(price) > 10000000)) {
				postAccounting();
			} else {
				Toast.makeText(this, "请输入正确的价格", Toast.LENGTH_SHORT).show();
			}
		} catch (NumberFormatException e) {
			Toast.makeText(this, "请输入正确的价格", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the same slide animation as the left button before the default key
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks leave the image and picPath untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 3:
				// Clears the old image first so it is not shown while the new file decodes.
				iv_bill_add_photo.setImageBitmap(null);
				picPath = data.getStringExtra("photo_path");
				UploadPicParser uploadPicParser = new UploadPicParser();
				Bitmap bitmap = ImageUtil.decodeSampledBitmapFromFile(picPath,
						100, 100);
				// The upload runs with its own callback and does not block the preview, which is
				// set on the next statement.
				ImageUtil.uploadImage(bitmap, getString(R.string.app_host)
						+ getString(R.string.request_url_upload_uploadpic),
						uploadPicParser, new ImageUtil.UploadImageCallback() {
							@Override
							public void uploadImageCallback(Object object) {
								UploadPicRespVO vo = (UploadPicRespVO) object;
							}
						});
				iv_bill_add_photo.setImageBitmap(bitmap);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 提交记账
	 */
	private void postAccounting() {
		AjaxParams params = new AjaxParams();
		// Credentials come from SharedPreferencesUtil, and recordId is sent as a string, so a
		// personal entry sends "-1".
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(
				this, "user_id", "user_id_")));
		params.put("passwd", SharedPreferencesUtil.getUserPassword(this,
				"user_password", "user_password_"));
		params.put("recordId", String.valueOf(recordId));
		params.put("price", price);
		// The category placeholder text is sent as an empty type.
		if (!"商品类别".equalsIgnoreCase(type)) {
			params.put("type", type);
		} else {
			params.put("type", "");
		}
		params.put("address", address);
		params.put("desc", desc);
		params.put("picUrls", billImgUrl);
		FinalHttp finalHttp = new FinalHttp();
		// 无关联记录:个人记账
		if (recordId == -1) {
			finalHttp.post(getString(R.string.app_host)
					+ getString(R.string.request_url_accounting_addPersonal),
					params, new AjaxCallBack<String>() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(String result) {
							BaseParser<?> _parser = new CommonRespParser();
							Object object = null;
							try {
								object = _parser.parseJSON(result);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// A parse error leaves object null and shows the failure toast;
							// success needs state code 0.
							if (object != null) {
								CommonRespVO commonRespVO = (CommonRespVO) object;
								if (commonRespVO.getStateVO().getCode() == 0) {
									Toast.makeText(BillActivity.this, "记账成功",
											Toast.LENGTH_SHORT).show();
									if (accoutingVO != null) {
										(BillActivity.this).updateBill();
									} else {
										(BillActivity.this).saveBill();
									}
									// RESULT_OK lets the calling screen know an entry was saved.
									Intent intent = new Intent();
									setResult(RESULT_OK, intent);
									finish();
									overridePendingTransition(
											R.anim.activity_left_in,
											R.anim.activity_right_out);
								}
							} else {
								Toast.makeText(BillActivity.this, "记账失败",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
		// 有关联记录:记账并保存到数据库
		if (recordId > 0) {
			finalHttp.post(getString(R.string.app_host)
					+ getString(R.string.request_url_accounting_add), params,
					new AjaxCallBack<String>() {
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(String result) {
							BaseParser<?> _parser = new CommonRespParser();
							Object object = null;
							try {
								object = _parser.parseJSON(result);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (object != null) {
								CommonRespVO commonRespVO = (CommonRespVO) object;
								if (commonRespVO.getStateVO().getCode() == 0) {
									Toast.makeText(BillActivity.this, "记账成功",
											Toast.LENGTH_SHORT).show();
									(BillActivity.this).saveBill();
									finish();
									overridePendingTransition(
											R.anim.activity_left_in,
											R.anim.activity_right_out);
								}
							} else {
								Toast.makeText(BillActivity.this, "记账失败",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
	}

	/**
	 * Pads or truncates to two decimals: "5" gives "5.00", "5." gives "5.00", "5.5" gives "5.50",
	 * and "5.555" gives "5.55" by cutting, not rounding. price must be non-null; b_right_click
	 * always sets it from the field text.
	 */
	private String sureTwoDecimal(String price) {
		String s = "";
		if (!price.contains(".")) {
			s = price + ".00";
		} else {
			if (price.contains(".")) {
				int decimalNum = price.length() - price.indexOf(".") - 1;
				if (decimalNum == 0) {
					return price + "00";
				} else if (decimalNum == 1) {
					return price + "0";
				} else if (decimalNum == 2) {
					return price;
				} else if (decimalNum > 2) {
					return price.substring(0, price.indexOf(".") + 3);
				}
			}
			s = price;
		}
		return s;
	}

	/**
	 * Inserts a new local row. A linked record keeps billImgUrl as its picture and a personal
	 * entry uses picPath. Both image fields are cleared afterwards so a later save starts without
	 * a picture.
	 */
	private void saveBill() {
		FinalDb finalDb = FinalDb.create(BillActivity.this);
		AccoutingVO accoutingVOToSave = new AccoutingVO();
		accoutingVOToSave.setUserId(SharedPreferencesUtil.getUserId(this,
				"user_id", "user_id_"));
		if (recordId > 0)
			accoutingVOToSave.setDefaultPicUrl(billImgUrl);
		else
			accoutingVOToSave.setDefaultPicUrl(picPath);
		// The entry time is taken at save time, not from the server.
		accoutingVOToSave.setAccoutingTime(new Date());
		accoutingVOToSave.setAddress(address);
		accoutingVOToSave.setDesc(desc);
		String priceT = sureTwoDecimal(price);
		accoutingVOToSave.setPrice(priceT);
		accoutingVOToSave.setProductId(recordId);
		if (!"商品类别".equalsIgnoreCase(type)) {
			accoutingVOToSave.setType(type);
		} else {
			accoutingVOToSave.setType("");
		}
		finalDb.save(accoutingVOToSave);
		billImgUrl = null;
		picPath = null;
	}

	/**
	 * Builds a fresh AccoutingVO from the current fields and writes it over the row whose id was
	 * read from the passed entry; the picture comes from picPath.
	 */
	private void updateBill() {
		FinalDb finalDb = FinalDb.create(this);
		AccoutingVO accoutingVOToSave = new AccoutingVO();
		accoutingVOToSave.setUserId(SharedPreferencesUtil.getUserId(this,
				"user_id", "user_id_"));
		accoutingVOToSave.setDefaultPicUrl(picPath);
		accoutingVOToSave.setAddress(address);
		accoutingVOToSave.setDesc(desc);
		String priceT = sureTwoDecimal(price);
		accoutingVOToSave.setPrice(priceT);
		accoutingVOToSave.setProductId(recordId);
		if (!"商品类别".equalsIgnoreCase(type)) {
			accoutingVOToSave.setType(type);
		} else {
			accoutingVOToSave.setType("");
		}
		// For _id 7 the where clause is "_id=7".
		finalDb.update(accoutingVOToSave, "_id=" + _id);
	}
}
