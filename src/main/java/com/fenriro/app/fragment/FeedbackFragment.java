/*
 * Sends free-text user feedback to the server. onMainAction, the OnMainListener entry point,
 * rejects blank input with a shake and a toast. Otherwise it passes the trimmed text to
 * send_feedback, which attaches the stored user ids and posts asynchronously. The callbacks notify
 * the hosting activity's MainHandler when the request starts and ends, and clear the text box when
 * the server returns state code 0.
 */
package com.fenriro.app.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.fenriro.app.parser.FeedbackRespParser;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.FeedbackRespVO;

import org.json.JSONException;

/**
 * 意见反馈
 */
public class FeedbackFragment extends Fragment implements MainActivity.OnMainListener {

    /**
     * Null when the no-argument constructor was used; each send through it is guarded by a null
     * check.
     */
    private MainActivity.MainHandler mainHandler;
    private EditText et_feedback;
    private FinalDb finalDb;

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("FeedbackFragment");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("FeedbackFragment");
    }

    public FeedbackFragment(MainActivity.MainHandler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public FeedbackFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Opened each time the view is created, before any send_feedback call can read from it.
        finalDb = FinalDb.create(getActivity());

        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        et_feedback = (EditText) rootView.findViewById(R.id.et_feedback);

        return rootView;
    }

    private void send_feedback(String content) {
        AjaxParams params = new AjaxParams();

        // Ids come from the first stored row of each table. An empty table makes get(0) throw,
        // which is caught, so the request goes out without that parameter.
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

        // email is always sent empty from this screen.
        params.put("email", "");
        params.put("content", content);

        FinalHttp fh = new FinalHttp();
        fh.post(getString(R.string.app_host) + getString(R.string.request_url_feedback_add), params, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                // Tells the activity to show its progress bar. The matching current_page_name
                // message is sent from both onSuccess and onFailure.
                Message message = Message.obtain(mainHandler, R.id.pb_main_progressbar);
                if (mainHandler != null) mainHandler.sendMessage(message);
            }

            @Override
            public void onLoading(long count, long current) {
            }

            @Override
            public void onSuccess(String t) {
                Message message = Message.obtain(mainHandler, R.id.current_page_name);
                if (mainHandler != null) mainHandler.sendMessage(message);
                Object obj = null;

                BaseParser<?> jsonParser = new FeedbackRespParser();
                try {
                    obj = jsonParser.parseJSON(t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (obj != null) {
                    FeedbackRespVO feedbackRespVO = (FeedbackRespVO) obj;
                    // Success is state code 0, and the server's own message is shown as the
                    // confirmation. A JSON error leaves obj null and skips this block.
                    int code = feedbackRespVO.getStateVO().getCode();
                    if (code == 0) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), feedbackRespVO.getStateVO().getMsg(), Toast.LENGTH_LONG).show();
                        }
                        // Clearing the box after a confirmed send means a second tap of the main
                        // action hits the empty-input check instead of resending.
                        et_feedback.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Message message = Message.obtain(mainHandler, R.id.current_page_name);
                if (mainHandler != null) mainHandler.sendMessage(message);
                if (getActivity() != null) {
                    // Shows the library's failure text strMsg unchanged, guarded against a
                    // detached fragment.
                    Toast.makeText(getActivity(), strMsg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onMainAction() {
        // Whitespace-only input counts as empty: "   " trims to "" and is rejected.
        if (TextUtils.isEmpty(et_feedback.getText().toString().trim())) {
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            et_feedback.startAnimation(shake);
            Toast.makeText(getActivity(), "您还没有输入内容", Toast.LENGTH_LONG).show();
        } else {
            send_feedback(et_feedback.getText().toString().trim());
        }
    }
}
