/*
 * Shows an electronic business card decoded from a scan record and lets the user save it as a
 * phone contact. onCreate takes a ScanHistoryVO from the launching intent and closes at once if it
 * is absent. Otherwise initData cuts the record's display text at marker words into name, title,
 * organisation, address, phone, email, URL and note, keeps each value in a field and shows it in a
 * view. The save button later reads those same fields to fill a contact insert-or-edit intent.
 */
package com.fenriro.app.activity.home.capture;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
 *  此类用于定义: 电子名片
 */

public class AddressBook extends FinalActivity {

    @ViewInject(id = R.id.tv_top_title)
    TextView tv_top_title;
    @ViewInject(click = "ib_left_click", id = R.id.ib_left)
    ImageButton ib_left;
    @ViewInject(id = R.id.b_right)
    Button b_right;

    @ViewInject(id = R.id.tv_address_book_note)
    TextView tv_address_book_note;
    @ViewInject(id = R.id.tv_address_book_email)
    TextView tv_address_book_email;
    @ViewInject(id = R.id.tv_address_book_tel)
    TextView tv_address_book_tel;
    @ViewInject(id = R.id.address_book_tel_spe)
    LinearLayout address_book_tel_spe;
    @ViewInject(id = R.id.rl_address_book_second_tel)
    RelativeLayout rl_address_book_second_tel;
    @ViewInject(id = R.id.tv_address_book_second_tel)
    TextView tv_address_book_second_tel;
    @ViewInject(id = R.id.tv_address_book_address)
    TextView tv_address_book_address;
    @ViewInject(id = R.id.tv_address_book_organization)
    TextView tv_address_book_organization;
    @ViewInject(id = R.id.address_book_name)
    TextView address_book_name;
    @ViewInject(id = R.id.tv_address_book_personal)
    TextView tv_address_book_personal;
    @ViewInject(id = R.id.address_book_title)
    TextView address_book_title;
    @ViewInject(click = "rl_address_book_save_click",id = R.id.rl_address_book_save)
    RelativeLayout rl_address_book_save;
    /**
     * Raw scanned text in which each card value is followed by its marker word and one separator
     * character, e.g. "Li" + "address_book_name" + one char + "CEO" + "address_book_title" + and
     * so on.
     */
    private String displayContents;
    private ScanHistoryVO scanHistoryVO;

    /**
     * These defaults stay whenever a value is absent or empty: name and title stay blank, the rest
     * stay "无", and that is what the save intent then receives.
     */
    String name = "";//姓名
    String title = "";//职务
    String org = "无";//机构
    String address = "无";//地址
    String phone = "无";//电话
    String email = "无";//邮箱
    String url = "无";//网址
    String note = "无";//备注
    /**
     * Set only when the phone value holds a line break; the save button checks it to choose
     * between one and two numbers.
     */
    String[] phones;

    @Override
    public void onResume() {
        super.onResume();     //统计时长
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

        // Without the record there is nothing to show, so the screen closes before any layout is
        // set.
        scanHistoryVO = (ScanHistoryVO) getIntent().getSerializableExtra("ScanHistoryVo");
        if (scanHistoryVO == null) {
            finish();
            return;
        } else {
            displayContents = scanHistoryVO.getThreeQrCodeJoinVO_displayContents();
        }
        ZhenjiatongApplication.getInstance().addActivity(AddressBook.this);
        setContentView(R.layout.address_book);
        tv_top_title.setText("电子名片");
        // Runs after setContentView because it writes into the layout's views.
        initData();
    }

    private void initData() {

        // Each indexNum is where a marker starts, and each index is where the value after that
        // marker starts: marker start plus marker length plus one for the separator. Example: with
        // the name "Li", indexNum1 is 2 and index1 is 2 + 17 + 1 = 20, where the title begins.
        int indexNum1 = displayContents.indexOf("address_book_name");
        int indexNum2 = displayContents.indexOf("address_book_title");
        int index1 = "address_book_name".length() + indexNum1 + 1;
        int indexNum3 = displayContents.indexOf("address_book_org");
        int index2 = "address_book_title".length() + indexNum2 + 1;
        int indexNum4 = displayContents.indexOf("address_book_address");
        int index3 = "address_book_org".length() + indexNum3 + 1;
        int indexNum5 = displayContents.indexOf("address_book_phone");
        int index4 = "address_book_address".length() + indexNum4 + 1;
        int indexNum6 = displayContents.indexOf("address_book_email");
        int index5 = "address_book_phone".length() + indexNum5 + 1;
        int indexNum7 = displayContents.indexOf("address_book_url");
        int index6 = "address_book_email".length() + indexNum6 + 1;
        int indexNum8 = displayContents.indexOf("address_book_note");
        int index7 = "address_book_url".length() + indexNum7 + 1;

        // Greater than zero, not at least zero, so a name marker at position 0 (an empty name)
        // leaves name blank.
        if (indexNum1 > 0) {
            name = displayContents.substring(0, indexNum1);
            address_book_name.setText(name);
        }

        // Each value lies between the end of the previous marker and the start of the next. The
        // negative difference needs the next marker to be found (not -1) and the value to be at
        // least one character long; otherwise the field keeps its default and its view is left
        // unchanged.
        if (indexNum1 >= 0 && (index1 - indexNum2) < 0) {
            title = displayContents.substring(index1, indexNum2);
            address_book_title.setText(title);
        }

        if (indexNum2 >= 0 && (index2 - indexNum3) < 0) {
            org = displayContents.substring(index2, indexNum3);
            tv_address_book_organization.setText(org);
        }

        if (indexNum3 >= 0 && (index3 - indexNum4) < 0) {
            address = displayContents.substring(index3, indexNum4);
            tv_address_book_address.setText(address);
        }

        if (indexNum4 >= 0 && (index4 - indexNum5) < 0) {
            phone = displayContents.substring(index4, indexNum5);

            // Because the text contains a line break, the split always yields at least two pieces;
            // limit -1 keeps empty ones. The second line is shown as the main number and the first
            // in the extra row, which is made visible only here.
            if (phone.contains("\n")) {
                address_book_tel_spe.setVisibility(View.VISIBLE);
                rl_address_book_second_tel.setVisibility(View.VISIBLE);
                phones = phone.split("\n", -1);
                tv_address_book_tel.setText(phones[1]);
                tv_address_book_second_tel.setText(phones[0]);
            } else {
                tv_address_book_tel.setText(phone);
            }
        }

        if (indexNum5 >= 0 && (index5 - indexNum6) < 0) {
            email = displayContents.substring(index5, indexNum6);
            tv_address_book_email.setText(email);
        }

        if (indexNum6 >= 0 && (index6 - indexNum7) < 0) {
            url = displayContents.substring(index6, indexNum7);
            tv_address_book_personal.setText(url);
        }

        if (indexNum7 >= 0 && (index7 - indexNum8) < 0) {
            note = displayContents.substring(index7, indexNum8);
            tv_address_book_note.setText(note);
        }
    }

    public void ib_left_click(View v) {
        finish();
        overridePendingTransition(R.anim.activity_left_in,
                R.anim.activity_right_out);
    }

    /**
     * The back key closes with the same slide animation as the top-left button.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_left_in,
                    R.anim.activity_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean ifEmpty(String str) {
        return (str == null || str.length() == 0 || "".equals(str) || "".equals(str.trim())) ? true : false;
    }

    public void rl_address_book_save_click(View v){

            // Each setType call replaces the previous type, so only RawContacts.CONTENT_ITEM_TYPE
            // is sent.
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType("vnd.android.cursor.item/person");
            intent.setType("vnd.android.cursor.item/contact");
            intent.setType(android.provider.ContactsContract.RawContacts.CONTENT_ITEM_TYPE);

            intent.putExtra("name",name);
            intent.putExtra("job_title",title);

            // With a split phone value, the second line goes out as the work mobile and the first
            // as the secondary work number, the same order as on screen. Otherwise the single
            // phone value goes out, or "无" if none was parsed.
            if (phones != null && phones.length > 0) {
                intent.putExtra("phone_type", Phone.TYPE_WORK_MOBILE);
                intent.putExtra("phone", phones[1]);

                intent.putExtra("secondary_phone_type", Phone.TYPE_WORK);
                intent.putExtra("secondary_phone", phones[0]);
            } else {
                intent.putExtra("phone_type", Phone.TYPE_WORK_MOBILE);
                intent.putExtra("phone", phone);
            }

            intent.putExtra("email",email);
            intent.putExtra("company",org);
            intent.putExtra("postal",address);
            intent.putExtra("notes",note);
            startActivity(intent);

    }
}
