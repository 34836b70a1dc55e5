/*
 * Collects a merchant sign-up request and posts it to the server: a product name, an 11-character
 * phone number and one of three merchant categories. The three check boxes act as a radio group
 * through their click listeners. onMainAction, the OnMainListener entry point, validates the form
 * in a fixed order before calling postInfoSellerApply. The request callbacks report start and end
 * to the hosting activity's MainHandler when one was passed in. On a success code they reset the
 * form and hide the keyboard.
 */
package com.fenriro.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.CommonRespVO;

import org.json.JSONException;

/**
 * 入驻企业
 */
public class BusinessInFragment extends Fragment implements MainActivity.OnMainListener {

    /**
     * Handler of the hosting MainActivity. It is null when the no-argument constructor was used,
     * and then the request callbacks skip their progress messages.
     */
    private MainActivity.MainHandler mainHandler;
    private EditText et_business_in_product_name;
    private EditText et_business_in_telephone_number;
    private CheckBox cb_business_in_manufacturer;
    private CheckBox cb_business_in_agency;
    private CheckBox cb_business_in_retailers;
    private FinalDb finalDb;
    private InputMethodManager inputMethodManager;
    /**
     * Merchant category sent to the server: 0 is manufacturer, 1 is agency and 2 is retailer. It
     * stays -1 until the first valid submit and keeps the last submitted value afterwards.
     */
    private int type = -1;

    /**
     * No-argument constructor, as Android needs when it recreates a fragment; it leaves
     * mainHandler null.
     */
    public BusinessInFragment() {
    }

    public BusinessInFragment(MainActivity.MainHandler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("BusinessInFragment");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("BusinessInFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment instance and reused by postInfoSellerApply to read the stored
        // user identifiers.
        finalDb = FinalDb.create(getActivity());
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_business_in, container, false);
        et_business_in_product_name = (EditText) rootView.findViewById(R.id.et_business_in_product_name);
        et_business_in_telephone_number = (EditText) rootView.findViewById(R.id.et_business_in_telephone_number);
        cb_business_in_manufacturer = (CheckBox) rootView.findViewById(R.id.cb_business_in_manufacturer);
        cb_business_in_agency = (CheckBox) rootView.findViewById(R.id.cb_business_in_agency);
        cb_business_in_retailers = (CheckBox) rootView.findViewById(R.id.cb_business_in_retailers);
        // Each listener forces its own box on and the other two off, so user clicks leave at most
        // one category checked. Clicking a box that is already checked keeps it checked, because
        // the listener sets it back to true after the toggle.
        cb_business_in_manufacturer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_business_in_manufacturer.setChecked(true);
                cb_business_in_agency.setChecked(false);
                cb_business_in_retailers.setChecked(false);
            }
        });
        cb_business_in_agency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_business_in_manufacturer.setChecked(false);
                cb_business_in_agency.setChecked(true);
                cb_business_in_retailers.setChecked(false);
            }
        });
        cb_business_in_retailers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_business_in_manufacturer.setChecked(false);
                cb_business_in_agency.setChecked(false);
                cb_business_in_retailers.setChecked(true);
            }
        });
        return rootView;
    }

    /**
     * Checks stop at the first failure. An empty trimmed product name shakes that field, and an
     * empty phone shakes the phone field. A phone whose trimmed length is not 11 shakes the field
     * and shows a toast: for example "1380013800", with 10 characters, is rejected. If no category
     * is checked, a toast is shown. The request is sent only when all checks pass.
     */
    @Override
    public void onMainAction() {
        if (TextUtils.isEmpty(et_business_in_product_name.getText().toString().trim())) {
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            et_business_in_product_name.startAnimation(shake);
        } else if (TextUtils.isEmpty(et_business_in_telephone_number.getText().toString().trim())) {
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            et_business_in_telephone_number.startAnimation(shake);
        } else if (et_business_in_telephone_number.getText().toString().trim().length() != 11) {
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            et_business_in_telephone_number.startAnimation(shake);
            Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
        } else if (cb_business_in_manufacturer.isChecked() == false && cb_business_in_agency.isChecked() == false && cb_business_in_retailers.isChecked() == false) {
            Toast.makeText(getActivity(), "请选择商家类别", Toast.LENGTH_LONG).show();
        } else {

            // Later checks overwrite earlier ones, so if several boxes were checked the retailer
            // value 2 would win. With the click listeners only one box is checked: agency alone
            // gives type 1, sent as the string "1".
            if (cb_business_in_manufacturer.isChecked() == true) {
                type = 0;
            }
            if (cb_business_in_agency.isChecked() == true) {
                type = 1;
            }
            if (cb_business_in_retailers.isChecked() == true) {
                type = 2;
            }

            // recordId is always "0" from this form, and name and phone are sent trimmed.
            postInfoSellerApply("0", et_business_in_product_name.getText().toString().trim(), type + "", et_business_in_telephone_number.getText().toString().trim());
        }
    }

    /**
     * Hides the keyboard using the window token of whichever view has focus. It does nothing if no
     * view is focused or the input manager was not obtained.
     */
    private void hideSoftInput() {
        if (inputMethodManager != null) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }


    /**
     * Builds the form parameters and posts them asynchronously; all UI updates happen in the
     * callbacks below.
     */
    private void postInfoSellerApply(String recordId, String name, String type, String contact) {
        AjaxParams params = new AjaxParams();

        // The user ids come from the first stored TheInitInfoVO and UserVO rows. If a table is
        // empty, get(0) throws, the exception is caught, and that parameter is left out of the
        // request.
        try {
            params.put("userId", ((TheInitInfoVO) finalDb.findAll(TheInitInfoVO.class).get(0)).getUserId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("officialUserId", ((UserVO) finalDb.findAll(UserVO.class).get(0)).getOfficialUserId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("recordId", recordId);
        params.put("name", name);
        params.put("type", String.valueOf(type));
        params.put("contact", String.valueOf(contact));

        FinalHttp finalHttp = new FinalHttp();
        finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_info_sellerapply), params, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                // Asks the activity to show its progress bar; the message is only sent when a
                // handler exists.
                Message message = Message.obtain(mainHandler, R.id.pb_main_progressbar);
                if (mainHandler != null) mainHandler.sendMessage(message);
            }

            @Override
            public void onLoading(long count, long current) {
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // Failure and success both send the current_page_name message instead of the
                // progress-bar one, so the activity is told the request has finished either way.
                Message message = Message.obtain(mainHandler, R.id.current_page_name);
                if (mainHandler != null) mainHandler.sendMessage(message);
                // getActivity() returns null once the fragment is detached, so the toast is
                // skipped rather than built without a context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSuccess(String t) {
                Message message = Message.obtain(mainHandler, R.id.current_page_name);
                if (mainHandler != null) mainHandler.sendMessage(message);
                Object obj = null;

                BaseParser<?> jsonParser = new CommonRespParser();
                try {
                    // A JSON error is only logged, which leaves obj null so nothing below runs.
                    obj = jsonParser.parseJSON(t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (obj != null) {
                    CommonRespVO commonRespVO = (CommonRespVO) obj;
                    // Only state code 0 counts as success. Any other code, or a missing state,
                    // leaves the form untouched and shows no message.
                    if (commonRespVO.getStateVO() != null && commonRespVO.getStateVO().getCode() == 0) {
                        Toast.makeText(getActivity(), "入驻申请提交成功，我们会尽快联系您，请保持手机畅通，谢谢！", Toast.LENGTH_LONG).show();
                        et_business_in_product_name.setText("");
                        et_business_in_telephone_number.setText("");
                        // After the text is cleared, the category resets to manufacturer, keeping
                        // exactly one box checked.
                        cb_business_in_manufacturer.setChecked(true);
                        cb_business_in_agency.setChecked(false);
                        cb_business_in_retailers.setChecked(false);
                        hideSoftInput();
                    }
                }
            }
        });

    }
}
