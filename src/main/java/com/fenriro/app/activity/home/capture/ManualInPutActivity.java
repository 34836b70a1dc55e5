/*
 * Lets the user type or dictate a 13-digit barcode, checks it on a server and opens a result
 * screen. A text watcher swaps the microphone for a check icon at exactly 13 characters. The
 * microphone opens a dictation dialog, whose results are filtered and written back into the same
 * field. On confirm, a 13-digit numeric value is posted with the user id and the stored
 * coordinates. The parsed reply either shows an error dialog or is saved locally as a scan history
 * record plus scan addresses before a product screen opens.
 */
package com.fenriro.app.activity.home.capture;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.iflytek.speech.SpeechUser;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.home.BarcodeShowAndQueryActivity;
import com.fenriro.app.activity.home.ProductDetailedActivity;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CodeValidateRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.ScanHistoryVO;
import com.fenriro.app.vo.base.ScanAddressVO;
import com.fenriro.app.vo.response.CodeValidateRespVO;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * Registered as the dictation dialog's listener in microphone_click, so onResults and onEnd below
 * receive recognition output; the onClick required by View.OnClickListener is empty because the
 * buttons name their handlers in the ViewInject click attributes.
 */
public class ManualInPutActivity extends FinalActivity implements View.OnClickListener, RecognizerDialogListener {

    @ViewInject(id = R.id.tv_top_title)
    TextView tv_top_title;
    @ViewInject(click = "b_sure_click", id = R.id.b_right)
    Button b_right;
    @ViewInject(click = "ib_left_click", id = R.id.ib_left)
    ImageButton ib_left;
    @ViewInject(id = R.id.et_manual_input_barcode)
    EditText et_manual_input_barcode;
    /**
     * Hidden whenever the field holds exactly 13 characters and shown again otherwise, by the
     * watcher set up in onCreate.
     */
    @ViewInject(click = "microphone_click", id = R.id.microphone)
    ImageView microphone;

    /**
     * Coordinates read once in onCreate from the lat_lon_string preferences; they default to empty
     * strings when nothing was stored and are sent unchanged as lat and lng.
     */
    private String lat;
    private String lon;
    /**
     * Trimmed field text captured by b_sure_click just before the request; the request reads this
     * field, not the EditText.
     */
    private String codeValue;

    /**
     * Created in onCreate and used from the network callback to save the scan history record and
     * the scan addresses.
     */
    FinalDb finalDb = null;

    // 语音识别
    RecognizerDialog iatDialog;
    /**
     * Assigned in microphone_click and read by showIatDialog for the engine, area and sample rate
     * preferences, so showIatDialog must run after it is set.
     */
    SharedPreferences mSharedPreferences;

    /**
     * Receives the outcome of the speech login started in microphone_click; a non-null error shows
     * the login failure text, and success shows nothing.
     */
    private SpeechListener listener = new SpeechListener() {
        @Override
        public void onEvent(int arg0, Bundle arg1) {
        }

        @Override
        public void onEnd(SpeechError arg0) {
            if (null != arg0) {

                Toast.makeText(ManualInPutActivity.this, getString(R.string.text_login_fail), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onData(byte[] data) {
        }
    };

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
        setContentView(R.layout.manual_input_activity);

        finalDb = FinalDb.create(this);

        tv_top_title.setText("手动输入");
        b_right.setText("确 定");

        SharedPreferences getLatLonPrferences = getSharedPreferences("lat_lon_string", MODE_PRIVATE);
        lat = getLatLonPrferences.getString("lat_string", "");
        lon = getLatLonPrferences.getString("lon_string", "");

        // 输入框获取焦点
        et_manual_input_barcode.requestFocus();

        et_manual_input_barcode.addTextChangedListener(new TextWatcher() {
            // 在字符串发生变化之前调用
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The icon reflects length alone, so "12345abcde!@#" also shows it; the digit
                // check happens only in b_sure_click. Thirteen is the length of an EAN-13 code,
                // the type the request sends.
                if (arg0.length() == 13) {
                    microphone.setVisibility(View.GONE);
                    et_manual_input_barcode.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.manual_input_check), null);
                } else {
                    et_manual_input_barcode.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    microphone.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Runs the server check only for a trimmed value of exactly 13 digits, such as
     * "6901234567892". "690123456789" (12 digits) or "690123456789X" shakes the field and shows a
     * toast instead.
     */
    public void b_sure_click(View v) {
        codeValue = et_manual_input_barcode.getText().toString().trim();
        if (codeValue.length() == 13 && isNumber(codeValue)) {
            codeValidateValidate();
        } else {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            et_manual_input_barcode.startAnimation(shake);
            Toast.makeText(ManualInPutActivity.this, "请输入有效的条形编码", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each tap builds a new dictation dialog and starts a login with the same appid parameters. It
     * then shows the dialog without waiting for the login result; login errors arrive in
     * listener.onEnd.
     */
    public void microphone_click(View v) {
        String params = "appid=" + getString(R.string.app_id);
        // 初始化登陆
        iatDialog = new RecognizerDialog(this, params);
        iatDialog.setListener(this);
        SpeechUser.getUser().login(ManualInPutActivity.this, null, null, params, listener);

        // Must be assigned before showIatDialog, which reads it immediately.
        mSharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // 显示听写对话框
        showIatDialog();
    }

    // 显示听写对话框
    public void showIatDialog() {
        // 获取Preference指定的听写引擎
        String engine = mSharedPreferences.getString(getString(R.string.preference_key_iat_engine),
                getString(R.string.preference_default_iat_engine));

        // Suppose the poi engine is chosen and the province and city both differ from their
        // default resource values, say P and C. This then yields "search_area=PC". A default
        // province skips the area entirely, even if the city was changed, and a default city
        // leaves just the province.
        String localTest = null;
        if ("poi".equals(engine)) {
            String appGuide = getString(R.string.preference_default_poi_province);
            String province = mSharedPreferences.getString(getString(R.string.preference_key_poi_province),
                    getString(R.string.preference_default_poi_province));
            String cityGuide = getString(R.string.preference_default_poi_city);
            String city = mSharedPreferences.getString(getString(R.string.preference_key_poi_city),
                    getString(R.string.preference_default_poi_city));

            if (!(appGuide.equals(province))) {
                localTest = "search_area=" + province;
                if (!(cityGuide.equals(city))) {
                    localTest += city;
                }
            }
        }

        // A non-empty area gets a trailing comma, so the example becomes "search_area=PC,"; any
        // other engine passes an empty string.
        if (TextUtils.isEmpty(localTest)) {
            localTest = "";
        } else {
            localTest = localTest + ",";
        }

        iatDialog.setEngine(engine, localTest, null);

        // 设置采样率
        String rate = mSharedPreferences.getString(getString(R.string.preference_key_iat_rate),
                getString(R.string.preference_default_iat_rate));
        // Only these four stored values change the rate; any other value leaves the dialog at its
        // own default.
        if (rate.equals("rate8k")) {
            iatDialog.setSampleRate(SpeechConfig.RATE.rate8k);
        } else if (rate.equals("rate11k")) {
            iatDialog.setSampleRate(SpeechConfig.RATE.rate11k);
        } else if (rate.equals("rate16k")) {
            iatDialog.setSampleRate(SpeechConfig.RATE.rate16k);
        } else if (rate.equals("rate22k")) {
            iatDialog.setSampleRate(SpeechConfig.RATE.rate22k);
        }

        // Clearing the field first means onResults, which appends to it, starts from an empty
        // field for each dictation.
        et_manual_input_barcode.setText(null);
        iatDialog.show();
    }

    /**
     * matches() needs the whole string to fit, so "123" passes and "12a" fails. The empty string
     * also passes, but b_sure_click never sends it here because it checks for a length of 13
     * first.
     */
    public boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher match = pattern.matcher(str);
        return match.matches();
    }

    @Override
    public void onClick(View arg0) {
    }

    public void ib_left_click(View v) {
        finish();
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    // 拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the reverse slide animation, and the key event is still passed to the
        // superclass afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the check request and handles the reply in the callback. The user id comes from
     * SharedPreferencesUtil, the code type is fixed to EAN_13, and lat and lng may be empty
     * strings.
     */
    private void codeValidateValidate() {
        AjaxParams params = new AjaxParams();
        params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
        params.put("type", "EAN_13");
        params.put("codeValue", codeValue);
        params.put("lat", lat);
        params.put("lng", lon);

        FinalHttp finalHttp = new FinalHttp();
        // Only onSuccess does any work here; onLoading is empty.
        finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_codevalidate_validate), params, new AjaxCallBack<String>() {
            public void onLoading(long count, long current) {
            }

            public void onSuccess(String t) {
                BaseParser<?> parser = new CodeValidateRespParser();
                Object object = null;
                try {
                    object = parser.parseJSON(t);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ManualInPutActivity.this, "数据解析失败，请稍后重试", Toast.LENGTH_LONG).show();
                }
                // If parsing throws, object stays null, a short message is shown and the response
                // is otherwise dropped.
                if (null != object) {
                    final CodeValidateRespVO codeValidateRespVO = (CodeValidateRespVO) object;
                    // A state code of -1 means the server rejected the code. A dialog that back
                    // and outside touches cannot dismiss shows the server's message, and its yes
                    // button closes this activity.
                    if (codeValidateRespVO.getStateVO().getCode() == -1) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View layout = inflater.inflate(R.layout.alert_dialog_text_entry, null);
                        // 提示扫码失败的Dialog
                        final Dialog inquiry_feild_dialog = new Dialog(ManualInPutActivity.this, R.style.Theme_CustomDialog);
                        inquiry_feild_dialog.setCancelable(false);
                        inquiry_feild_dialog.setCanceledOnTouchOutside(false);
                        inquiry_feild_dialog.setContentView(layout);
                        Button yes = (Button) layout.findViewById(R.id.yes);
                        yes.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                finish();
                                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                            }
                        });
                        TextView tv_dialog_login = (TextView) layout.findViewById(R.id.content);
                        tv_dialog_login.setText(codeValidateRespVO.getStateVO().getMsg());
                        inquiry_feild_dialog.show();

                    } else {
                        // Any other state code counts as success. The history record is filled and
                        // saved only when the reply carries a record; without one, nothing is
                        // saved and no screen opens below, though the scan addresses are still
                        // stored.
                        ScanHistoryVO scanHistoryVO = new ScanHistoryVO();
                        if (codeValidateRespVO.getRecordVO() != null) {
                            scanHistoryVO.setRecordId(codeValidateRespVO.getRecordVO().getRecordId());
                            scanHistoryVO.setCodeType(codeValidateRespVO.getRecordVO().getCodeType());
                            scanHistoryVO.setGoodsTitle(codeValidateRespVO.getRecordVO().getGoodsTitle());
                            scanHistoryVO.setGoodsSubTitle(codeValidateRespVO.getRecordVO().getGoodsSubTitle());
                            scanHistoryVO.setGoodsDesc(codeValidateRespVO.getRecordVO().getGoodsDesc());
                            scanHistoryVO.setGoodsPicUrl(codeValidateRespVO.getRecordVO().getGoodsPicUrl());
                            scanHistoryVO.setGoodsBigPicUrl(codeValidateRespVO.getRecordVO().getGoodsBigPicUrl());
                            scanHistoryVO.setGoodsDescExtend(codeValidateRespVO.getRecordVO().getGoodsDescExtend());
                            scanHistoryVO.setGoodsReal(codeValidateRespVO.getRecordVO().getGoodsReal());
                            scanHistoryVO.setGoodsRealString(codeValidateRespVO.getRecordVO().getGoodsRealString());
                            scanHistoryVO.setPosition(codeValidateRespVO.getRecordVO().getPosition());
                            scanHistoryVO.setCodeValueStatus(codeValidateRespVO.getRecordVO().getCodeValueStatus());
                            scanHistoryVO.setCodeValue(codeValidateRespVO.getRecordVO().getCodeValue());
                            scanHistoryVO.setSearchNum(codeValidateRespVO.getRecordVO().getSearchNum());
                            scanHistoryVO.setFirstSearchTime(codeValidateRespVO.getRecordVO().getFirstSearchTime());
                            scanHistoryVO.setProductId(codeValidateRespVO.getRecordVO().getProductId());
                            scanHistoryVO.setBrandName(codeValidateRespVO.getRecordVO().getBrandName());
                            scanHistoryVO.setTips(codeValidateRespVO.getRecordVO().getTips());
                            scanHistoryVO.setPrice(codeValidateRespVO.getRecordVO().getPrice());
                            scanHistoryVO.setRefreshCache(codeValidateRespVO.getRecordVO().isRefreshCache());
                            // Set for every record saved from this screen, whatever the server
                            // sent.
                            scanHistoryVO.setSelfScan(true);

                            // Each optional block is copied only when present; otherwise its
                            // fields keep the defaults of a new ScanHistoryVO.
                            if (codeValidateRespVO.getThreeQrCodeJoinVO() != null) {
                                scanHistoryVO.setThreeQrCodeJoinVO_title(codeValidateRespVO.getThreeQrCodeJoinVO()
                                        .getTitle());
                                scanHistoryVO.setThreeQrCodeJoinVO_description(codeValidateRespVO.getThreeQrCodeJoinVO()
                                        .getDescription());
                                scanHistoryVO.setThreeQrCodeJoinVO_codeValue(codeValidateRespVO.getThreeQrCodeJoinVO()
                                        .getCodeValue());
                                scanHistoryVO.setThreeQrCodeJoinVO_type(codeValidateRespVO.getThreeQrCodeJoinVO().getType());
                                scanHistoryVO.setThreeQrCodeJoinVO_iconUrl(codeValidateRespVO.getThreeQrCodeJoinVO().getIconUrl());
                            }
                            if (codeValidateRespVO.getBarcodeDigitVO() != null) {
                                scanHistoryVO.setBarcodeDigitVO_authType(codeValidateRespVO.getBarcodeDigitVO().getAuthType());
                                scanHistoryVO.setBarcodeDigitVO_title(codeValidateRespVO.getBarcodeDigitVO().getTitle());
                                scanHistoryVO.setBarcodeDigitVO_titleSupport(codeValidateRespVO.getBarcodeDigitVO().getTitleSupport());
                                scanHistoryVO.setBarcodeDigitVO_titleUrl(codeValidateRespVO.getBarcodeDigitVO().getTitleUrl());
                                scanHistoryVO.setBarcodeDigitVO_digitVOList(codeValidateRespVO.getBarcodeDigitVO().getDigitVOList());
                            }
                            if (codeValidateRespVO.getDigitVO() != null) {
                                scanHistoryVO.setDigitVO_authType(codeValidateRespVO.getDigitVO().getAuthType());
                                scanHistoryVO.setDigitVO_digitValue(codeValidateRespVO.getDigitVO().getDigitValue());
                            }
                            if (codeValidateRespVO.getIntegralVO() != null) {
                                scanHistoryVO.setIntegralVO_authType(codeValidateRespVO.getIntegralVO().getAuthType());
                                scanHistoryVO.setIntegralVO_integralUrl(codeValidateRespVO.getIntegralVO().getIntegralUrl());
                            }
                            // 保存扫描记录
                            finalDb.save(scanHistoryVO);
                        }
                        // This runs before the address list is checked, so it happens even when
                        // the reply carries no addresses.
                        finalDb.deleteByWhere(ScanAddressVO.class, null);
                        ScanAddressVO scanAddressVO = new ScanAddressVO();

                        // Each entry's user id, scan date and position are copied and saved one
                        // entry at a time.
                        if (codeValidateRespVO.getScanAddressVOList() != null && codeValidateRespVO.getScanAddressVOList().size() > 0) {
                            for (int i = 0; i < codeValidateRespVO.getScanAddressVOList().size(); i++) {
                                scanAddressVO.setUserId(codeValidateRespVO.getScanAddressVOList().get(i).getUserId());
                                scanAddressVO.setScanDate(codeValidateRespVO.getScanAddressVOList().get(i).getScanDate());
                                scanAddressVO.setPosition(codeValidateRespVO.getScanAddressVOList().get(i).getPosition());
                                finalDb.save(scanAddressVO);
                            }
                        }
                        // 积分链接为空且authType为0时进入ProductDetailedActivity，否则进入BarcodeShowAndQueryActivity
                        if (codeValidateRespVO.getRecordVO() != null && "barcode".equalsIgnoreCase(codeValidateRespVO.getRecordVO().getCodeType())) {
                            // Navigation happens only for a record whose codeType is "barcode" in
                            // any letter case. For other types, or when there is no record, this
                            // activity stays open and nothing further is shown.
                            try {
                                // An empty integral URL together with a barcode authType of 0 goes
                                // to the product detail screen with the show_inquiry extra. A null
                                // or non-empty URL, or any other authType, goes to
                                // BarcodeShowAndQueryActivity.
                                if ("".equalsIgnoreCase(codeValidateRespVO.getIntegralVO().getIntegralUrl()) && codeValidateRespVO.getBarcodeDigitVO().getAuthType() == 0) {
                                    Intent intent = new Intent(ManualInPutActivity.this, ProductDetailedActivity.class);
                                    intent.putExtra("ScanHistoryVo", scanHistoryVO);
                                    intent.putExtra("show_inquiry", "show_inquiry");
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                                } else {
                                    Intent intent = new Intent(ManualInPutActivity.this, BarcodeShowAndQueryActivity.class);
                                    intent.putExtra("ScanHistoryVo", scanHistoryVO);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                                }
                            } catch (Exception e) {
                                // Reached, for example, when getIntegralVO() or
                                // getBarcodeDigitVO() returns null, because the chained call then
                                // throws. It falls back to the product detail screen, the same as
                                // the first branch.
                                e.printStackTrace();
                                Intent intent = new Intent(ManualInPutActivity.this, ProductDetailedActivity.class);
                                intent.putExtra("ScanHistoryVo", scanHistoryVO);
                                intent.putExtra("show_inquiry", "show_inquiry");
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onEnd(SpeechError arg0) {
    }

    @Override
    public void onResults(ArrayList<RecognizerResult> results, boolean arg1) {
        // Joins the text of every result in list order before appending it after whatever the
        // field already holds.
        StringBuilder sb = new StringBuilder();
        for (RecognizerResult recognizerResult : results) {
            sb.append(recognizerResult.text);
        }
        et_manual_input_barcode.append(sb);
        // 去除字母、数字和汉字以外的字符
        String valueCodeText = et_manual_input_barcode.getText().toString().replaceAll("(?i)[^a-zA-Z0-9\u4E00-\u9FA5]", "");
        // This replaces the field with its whole text, earlier batches included, with
        // everything except ASCII letters, digits and CJK ideographs U+4E00–U+9FA5 removed. For
        // example, "690 1234-5," becomes "69012345".
        et_manual_input_barcode.setText(valueCodeText);

        // 将游标放到结尾
        et_manual_input_barcode.setSelection(et_manual_input_barcode.length());
    }

}
