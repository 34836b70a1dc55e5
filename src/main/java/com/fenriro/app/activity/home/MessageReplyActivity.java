/*
 * Shows one message thread for a product: a header with the picture, name, company and price from
 * the MessageMasterVo passed in the intent, a list of replies, and a box for posting a new reply.
 * onCreate fills the header, wires an empty list to the adapter and loads replies with
 * postMessageReplyList. Sending goes through b_send_message_click, which stores the trimmed text
 * in content and calls postMessageReply. That request's success callback always calls
 * postMessageReplyList again, so the list refreshes after each send. The data list backs the
 * adapter and is only changed in place.
 */
package com.fenriro.app.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.MessageReplyAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.MessageReplyRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.MessageMasterVO;
import com.fenriro.app.vo.base.MessageReplyVO;
import com.fenriro.app.vo.response.CommonRespVO;
import com.fenriro.app.vo.response.MessageReplyRespVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class MessageReplyActivity extends FinalActivity {

    MessageMasterVO messageMasterVO;
    
    private String productName;
    private String productCompany;
    private String productPrice;
    private String productImageUrl;
    /**
     * Identifies the thread for both the list request and the reply request.
     */
    private long masterMessageId;
    /**
     * Backing list handed to the adapter. It is cleared and refilled rather than replaced, so the
     * adapter keeps seeing the same list.
     */
    private List<MessageReplyVO> data;
    /**
     * Scratch list rebuilt on each parsed response before its contents are copied into data.
     */
    private List<MessageReplyVO> reMessageReplyVOs;
    
    private ListView lv_message_master_reply_display;
    private MessageReplyAdapter adapter;
    
    @ViewInject(id=R.id.iv_message_master_reply_image)
    ImageView iv_message_master_reply_image;
    
    @ViewInject(id=R.id.tv_message_master_reply_name)
    TextView tv_message_master_reply_name;
    
    @ViewInject(id=R.id.tv_message_master_reply_company)
    TextView tv_message_master_reply_company;
    
    @ViewInject(id=R.id.tv_message_master_reply_price)
    TextView tv_message_master_reply_price;
    
    @ViewInject(id=R.id.b_right)
    Button b_right;
    
    @ViewInject(id=R.id.tv_top_title)
    TextView tv_top_title;
    
    @ViewInject(id=R.id.ib_left,click="ib_left_click")
    ImageButton ib_left;

    @ViewInject(id=R.id.b_send_message,click="b_send_message_click")
    Button b_send_message;
    
    @ViewInject(id=R.id.et_send_message)
    EditText et_send_message;
    
    /**
     * Set by the send click just before postMessageReply reads it for the request body.
     */
    private String content;
    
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
        ZhenjiatongApplication.getInstance().addActivity(this);  //方便finish整个程序
        messageMasterVO = (MessageMasterVO) getIntent().getSerializableExtra("MessageMasterVo");
        if(messageMasterVO == null){
            finish();
        }else{
            productName = messageMasterVO.getTitle();
            productCompany = messageMasterVO.getSecTitle();
            productPrice = messageMasterVO.getThrTitle();
            productImageUrl = messageMasterVO.getDefaultPicUrl();
            masterMessageId  = messageMasterVO.getMessageMasterId();
        }
        
        this.setContentView(R.layout.message_master_reply_activity);
        
        // Without a picture URL the default head image is shown; otherwise the bitmap loader
        // displays the URL in the view.
        if(productImageUrl!= null){
            FinalBitmap finalBitmap = FinalBitmap.create(this);
            finalBitmap.display(iv_message_master_reply_image,productImageUrl);
        }else{
            iv_message_master_reply_image.setImageResource(R.drawable.head_default);
        }
        
        tv_message_master_reply_name.setText(productName);
        tv_message_master_reply_company.setText(productCompany);
        tv_message_master_reply_price.setText(productPrice);
        // Titles the shared top bar as the message centre and hides its right button.
        tv_top_title.setText("消息中心");
        b_right.setVisibility(View.GONE);
        
        data = new ArrayList<MessageReplyVO>();
        adapter = new MessageReplyAdapter(MessageReplyActivity.this, data);
        reMessageReplyVOs = new LinkedList<MessageReplyVO>();
        
        lv_message_master_reply_display = (ListView)findViewById(R.id.lv_message_master_reply_display);
        lv_message_master_reply_display.setAdapter(adapter);
        postMessageReplyList();
    }
    
    
    /**
     * The back key finishes with the same slide animation as the left button before the default
     * key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.activity_left_in,R.anim.activity_right_out);
        }
        return super.onKeyDown(keyCode, event);
     }

    public void ib_left_click(View view){
        finish();
        overridePendingTransition(R.anim.activity_left_in,R.anim.activity_right_out);
    }
    
    /**
     * Empty or whitespace-only text only shows a toast. Otherwise the request is posted first,
     * because it reads content. The box is then cleared, and the keyboard is hidden only if a view
     * holds focus, since hiding needs that view's window token.
     */
    public void b_send_message_click(View view){
        content = et_send_message.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            Toast.makeText(MessageReplyActivity.this, "还没有输入消息内容", Toast.LENGTH_SHORT).show();
        }else{
            postMessageReply();
            et_send_message.setText("");
            if(getCurrentFocus()!= null){
            InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE);  
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);  
            }
        }
    }
    
    /**
     * Loads the thread's replies for the stored user id and masterMessageId; only onSuccess is
     * handled, so a failed request leaves the list as it was.
     */
    private void postMessageReplyList(){
        AjaxParams params = new AjaxParams();
        params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
        params.put("masterMessageId", String.valueOf(masterMessageId));
        FinalHttp finalHttp = new FinalHttp();
        finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_message_replylist), params,  new AjaxCallBack<String>() {
            @Override
            public void onLoading(long count, long current) {
            }

            @Override
            public void onSuccess(String t) {
                BaseParser<?> jsonParser = new MessageReplyRespParser();
                Object obj = null;
                try {
                    obj = jsonParser.parseJSON(t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (obj != null) {
                    MessageReplyRespVO messageReplyRespVO = (MessageReplyRespVO) obj;
                    // reMessageReplyVOs is cleared on every parsed response, but data is replaced
                    // only when the list is non-empty, so an empty response leaves the earlier
                    // replies on screen.
                    reMessageReplyVOs.clear();
                    if (messageReplyRespVO.getMessageReplyVOList() != null && messageReplyRespVO.getMessageReplyVOList().size()>0){
                        for(int i = 0; i<messageReplyRespVO.getMessageReplyVOList().size(); i ++){
                            // Each reply is copied field by field into a new MessageReplyVO: name,
                            // time, content, both ids, picture URL, rank and user id.
                            MessageReplyVO messageReplyVO = new MessageReplyVO();
                            
                            messageReplyVO.setName(messageReplyRespVO.getMessageReplyVOList().get(i).getName());
                            messageReplyVO.setMessageTime(messageReplyRespVO.getMessageReplyVOList().get(i).getMessageTime());
                            messageReplyVO.setContent(messageReplyRespVO.getMessageReplyVOList().get(i).getContent());
                            messageReplyVO.set_id(messageReplyRespVO.getMessageReplyVOList().get(i).get_id());
                            messageReplyVO.setMessageId(messageReplyRespVO.getMessageReplyVOList().get(i).getMessageId());
                            messageReplyVO.setPicUrl(messageReplyRespVO.getMessageReplyVOList().get(i).getPicUrl());
                            messageReplyVO.setRank(messageReplyRespVO.getMessageReplyVOList().get(i).getRank());
                            messageReplyVO.setUserId(messageReplyRespVO.getMessageReplyVOList().get(i).getUserId());
                            
                            reMessageReplyVOs.add(messageReplyVO);
                        }
                        data.clear();
                        data.addAll(reMessageReplyVOs);
                        // Reverses the server order before display; e.g. replies received as A, B,
                        // C are listed C, B, A.
                        Collections.reverse(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    
    /**
     * Sends content as a reply in this thread. It reads the content field, so it must run after
     * the click handler sets it.
     */
    private void postMessageReply(){
        AjaxParams params = new AjaxParams();
        params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
        params.put("masterMessageId", String.valueOf(masterMessageId));
        params.put("content", content);
        FinalHttp finalHttp = new FinalHttp();
        finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_message_reply), params,  new AjaxCallBack<String>() {
            @Override
            public void onLoading(long count, long current) {
            }

            @Override
            public void onSuccess(String t) {
                BaseParser<?> jsonParser = new CommonRespParser();
                Object obj = null;
                try {
                    obj = jsonParser.parseJSON(t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (obj != null) {
                    CommonRespVO commonRespVO = (CommonRespVO) obj ;

                    // Only state code 0 shows the success toast; any other code shows nothing.
                    if(commonRespVO.getStateVO().getCode() == 0){
                        Toast.makeText(MessageReplyActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs whether parsing succeeded or not and whatever the code, so any successful
                // HTTP response reloads the list.
                postMessageReplyList();
            }
        });
    }
}
