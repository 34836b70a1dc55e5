/*
 * Shows an email recipient, subject and body decoded from a scan record and lets the user hand
 * them to a mail app. onCreate reads the ScanHistoryVO extra and finishes if it is missing.
 * Otherwise initView cuts the record's display text at marker words and fills three views. The
 * parsed values stay in fields so the send button can build an ACTION_SEND intent from them.
 */
package com.fenriro.app.activity.home.capture;

import android.content.Intent;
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
 *<p/>
 *  此类用于定义: 邮箱地址
 */

public class EmailAddress extends FinalActivity {

    @ViewInject(id = R.id.tv_top_title)
    TextView tv_top_title;
    @ViewInject(click = "ib_left_click", id = R.id.ib_left)
    ImageButton ib_left;
    @ViewInject(id = R.id.b_right)
    Button b_right;
    @ViewInject(click = "rl_email_address_send_click",id = R.id.rl_email_address_send)
    RelativeLayout rl_email_address_send;
    @ViewInject(id = R.id.tv_email_address_receiver)
    TextView tv_email_address_receiver;
    @ViewInject(id = R.id.tv_email_address_subject)
    TextView tv_email_address_subject;
    @ViewInject(id = R.id.tv_email_address_content)
    TextView tv_email_address_content;
    /**
     * Text laid out as recipient + "email_address_address" + one separator character + subject +
     * "email_address_subject" + one separator character + body + "email_address_body".
     */
    private String displayContents;
    private ScanHistoryVO scanHistoryVO;

    /**
     * These stay null when not parsed; the send button acts only once address is set.
     */
    private String address;
    private String subject;
    private String body;

    @Override
    public void onResume(){
        super.onResume();     //统计时长
        MobclickAgent.onResume(this);
    }
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZhenjiatongApplication.getInstance().addActivity(this);
        scanHistoryVO = (ScanHistoryVO) getIntent().getSerializableExtra("ScanHistoryVo");
        if(scanHistoryVO == null){
            finish();
            return;
        }else{
            displayContents=scanHistoryVO.getThreeQrCodeJoinVO_displayContents();
        }
        setContentView(R.layout.email_address);
        tv_top_title.setText("邮箱");
        initView();
    }


    private void initView() {

        int indexNum1 = displayContents.indexOf("email_address_address");
        int indexNum2 = displayContents.indexOf("email_address_subject");
        int index1 = "email_address_address".length() + indexNum1 +1;
        int indexNum3 = displayContents.indexOf("email_address_body");
        int index2 = "email_address_subject".length() + indexNum2 +1;

        // Requires a non-empty recipient, so a marker at position 0 leaves address null and
        // sending disabled.
        if (indexNum1 > 0) {
            address = displayContents.substring(0, indexNum1);
        }

        if ((index1 - indexNum2) < 0) {
            subject = displayContents.substring(index1, indexNum2);
        }

        // The difference is negative only when the body marker starts after index2, so a missing
        // body marker (-1) or an empty body leaves body null.
        if ((index2 - indexNum3) < 0) {
            body = displayContents.substring(index2, indexNum3);
        }

        tv_email_address_receiver.setText(address);
        tv_email_address_subject.setText(subject);
        tv_email_address_content.setText(body);
    }

    public void rl_email_address_send_click(View v){

        if(address != null){
            Intent data=new Intent(Intent.ACTION_SEND);
            data.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            data.putExtra(Intent.EXTRA_SUBJECT, subject);
            data.putExtra(Intent.EXTRA_TEXT, body);
            data.setType("text/plain");
            // Flags the mail activity to be cleared from this task when the task is reset from the
            // launcher.
            data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            startActivity(data);
        }
    }

    public void ib_left_click(View v) {
        finish();
        overridePendingTransition(R.anim.activity_left_in,
                R.anim.activity_right_out);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_left_in,
                    R.anim.activity_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
