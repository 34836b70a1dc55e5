/*
 * Shows an SMS receiver and body parsed out of the displayContents text of a ScanHistoryVO passed
 * in the "ScanHistoryVo" extra. onCreate finishes at once when the extra is absent. Otherwise
 * initView fills number, subject and body from marker positions, and rl_sms_send_click hands
 * number and body to an ACTION_SENDTO intent.
 */
package com.fenriro.app.activity.home.capture;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.ScanHistoryVO;

/**
 * 点击短信系统启动页
 *
 */
public class SMS extends FinalActivity {

    @ViewInject(click = "ib_left_click", id = R.id.ib_left)
    ImageButton ib_left;
    @ViewInject(id = R.id.tv_top_title)
    TextView tv_top_title;
    @ViewInject(id = R.id.b_right)
    Button b_right;
    @ViewInject(id = R.id.tv_sms_receiver)
    TextView tv_sms_receiver;
    @ViewInject(id = R.id.tv_sms_content)
    TextView tv_sms_content;
    @ViewInject(click = "rl_sms_send_click", id = R.id.rl_sms_send)
    RelativeLayout rl_sms_send;

    private String displayContents;

    private ScanHistoryVO scanHistoryVO;

    // 设置短信的接收人
    String number = null;

    // 设置短信主题
    String subject = null;

    // 设置短信内容
    String body = null;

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

        scanHistoryVO = (ScanHistoryVO) getIntent().getSerializableExtra("ScanHistoryVo");
        // Finishing and returning before setContentView keeps initView from running without a
        // record.
        if (scanHistoryVO == null) {
            finish();
            return;
        } else {
            displayContents = scanHistoryVO.getThreeQrCodeJoinVO_displayContents();
        }

        ZhenjiatongApplication.getInstance().addActivity(this);

        setContentView(R.layout.sms);

        tv_top_title.setText("短信");
        initView();
    }

    /**
     * Text is cut around the markers sms_number, sms_subject and sms_body, dropping the first
     * character and one character after each marker. For
     * "#5550sms_number:Hisms_subject:Yosms_body", number is "5550" (index 1 to 5). Subject starts
     * at 10+5+1=16 and is "Hi", and body starts at 11+18+1=30 and is "Yo".
     */
    private void initView() {
        int sms_number_i = displayContents.indexOf("sms_number");
        int sms_subject_i = displayContents.indexOf("sms_subject");
        int sms_subject_s = "sms_number".length() + sms_number_i + 1;
        int sms_body_i = displayContents.indexOf("sms_body");
        int sms_body_s = "sms_subject".length() + sms_subject_i + 1;

        // A missing marker (-1) or one at index 0 leaves number null, and that stops sending.
        if (sms_number_i > 0) {
            number = displayContents.substring(1, sms_number_i);
        }

        // A piece is taken only when its start lies before the next marker, so a missing or
        // directly adjacent marker leaves it null.
        if (sms_subject_s - sms_subject_i < 0) {
            subject = displayContents.substring(sms_subject_s, sms_subject_i);
        }

        if (sms_body_s - sms_body_i < 0) {
            body = displayContents.substring(sms_body_s, sms_body_i);
        }
        tv_sms_receiver.setText(number);
        tv_sms_content.setText(body);
    }

    public void ib_left_click(View v) {
        finish();
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    // 拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing without a receiver; when body is null, the sms_body extra is null too.
     */
    public void rl_sms_send_click(View v) {
        if (number != null) {
            // 启动短信界面
            Intent sms_intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            sms_intent.putExtra("sms_body", body);
            startActivity(sms_intent);
        }
    }
}
