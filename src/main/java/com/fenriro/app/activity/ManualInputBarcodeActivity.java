/*
 * Lets the user type a 13-character barcode, posts it to the code-validation service and stores
 * the answer in the local database before opening the result screen. A tap on the send text checks
 * the trimmed input, then codeValidateValidate builds the request from stored user rows, the fixed
 * code type and the application's current latitude and longitude. The asynchronous callback hides
 * the header text behind a progress bar while the request runs and restores it when a response or
 * failure arrives. On success the nested response is flattened into one TheScanResultVO row plus
 * TheDigitVO and TheScanAddressVO child rows linked by recordId, and only a barcode record leads
 * on to TheScanResultActivity.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CodeValidateRespParser;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheDigitVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.db.TheScanAddressVO;
import com.fenriro.app.vo.db.TheScanResultVO;
import com.fenriro.app.vo.response.CodeValidateRespVO;
import com.fenriro.app.widget.niftydialogeffects.Effectstype;
import com.fenriro.app.widget.niftydialogeffects.NiftyDialogBuilder;

import org.json.JSONException;

import java.util.List;

/**
 * Screen for typing a barcode by hand instead of scanning it. The click handlers below are named
 * in the ViewInject annotations, so each method name and its annotation string must stay
 * identical.
 */
public class ManualInputBarcodeActivity extends FinalActivity 
{
    @ViewInject(id = R.id.ib_top_left_arrow, click = "ib_top_left_arrow_click")
    ImageButton ib_top_left_arrow;
    /**
     * Hidden while a request is running and shown again by onSuccess and onFailure, with the
     * progress bar below taking its place.
     */
    @ViewInject(id = R.id.tv_top_left_text, click = "tv_top_left_text_click")
    TextView tv_top_left_text;
    @ViewInject(id = R.id.pb_report_progressbar)
    ProgressBar pb_report_progressbar;
    /**
     * The one input field; its trimmed text is both validated and sent as codeValue.
     */
    @ViewInject(id = R.id.et_manual_input_barcode)
    EditText et_manual_input_barcode;
    /**
     * Tapping this text is the only way a validation request is started.
     */
    @ViewInject(id = R.id.tv_manual_input_barcode_send,click = "tv_manual_input_barcode_send_click")
    TextView tv_manual_input_barcode_send;
    
    /**
     * Slide-from-top animation applied to every error dialog this screen shows.
     */
    private Effectstype effect;
    /**
     * Obtained once in onCreate and reused for each error reply, so every dialog on this screen
     * goes through the same builder.
     */
    private NiftyDialogBuilder dialogBuilder;
    /**
     * Local database handle used to read the user rows for the request and to replace the stored
     * scan result rows after a successful reply.
     */
    private FinalDb finalDb;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        ZhenjiatongApplication.getInstance().addActivity(this); // add this Activity to Activity-List
        // The layout must contain every id named in the ViewInject fields above.
        this.setContentView(R.layout.activity_manual_input_barcode);
        
        // 设置仿IOS__Dialog__动画特效.
        effect = Effectstype.Slidetop;
        dialogBuilder = NiftyDialogBuilder.getInstance(this);
        // 创建1个finalDb对象
        finalDb = FinalDb.create(this);
    }
    
    /**
     * [返回]按钮
     */
    public void ib_top_left_arrow_click(View v)
    {
        // Closes this screen with no request and no database change.
        this.finish();
    }
    
    /**
     * [返回]文字
     */
    public void tv_top_left_text_click(View v)
    {
        // Same as the arrow: the header text also just closes the screen.
        this.finish();
    }
    
    /**
     * [发送]文字
     */
    public void tv_manual_input_barcode_send_click(View v)
    {
        // Input is rejected unless its trimmed text is exactly 13 characters, matching the EAN_13
        // type sent later. For example, "  6901234567892 " trims to 13 characters and goes on,
        // while a 12-character value shakes the field and shows the toast.
        if(TextUtils.isEmpty(et_manual_input_barcode.getText().toString().trim()) || et_manual_input_barcode.getText().toString().trim().length() != 13)
        {
            // Shakes the field so the user sees which input was refused, and a long toast asks for
            // a valid barcode value.
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            et_manual_input_barcode.startAnimation(shake); // 开始edittext震动
            
            // 在[Activity]里要调用的话, 需要传入当前的[Activity]作为上下文 
            Toast toast = Toast.makeText(this, "请输入有效的条形码值", Toast.LENGTH_LONG);  
            toast.show();
        }
        else
        {
            // Sends the trimmed text, so surrounding spaces never reach the server.
            codeValidateValidate(et_manual_input_barcode.getText().toString().trim());
        }
    }
    
    /** 条形码验证. */
    private void codeValidateValidate(String codeValue)
    {
        // Builds the form parameters and posts them. Results come back only through the callback,
        // so this method returns before any reply arrives.
        AjaxParams params = new AjaxParams();
        
        try
        {
            // Takes userId from the first stored TheInitInfoVO row. If the table is empty, get(0)
            // throws, the catch only prints the trace, and the request is still sent without
            // userId.
            List<TheInitInfoVO> theInitInfoVOsList = finalDb.findAll(TheInitInfoVO.class);
            params.put("userId", (theInitInfoVOsList.get(0).getUserId()) + "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        try
        {
            // Same pattern for officialUserId from the first UserVO row: a missing row leaves the
            // parameter out instead of stopping the request.
            List<UserVO> userVOsList = finalDb.findAll(UserVO.class);
            params.put("officialUserId", (userVOsList.get(0).getOfficialUserId()) + "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The code type is fixed, because this screen only accepts the 13-character input checked
        // earlier.
        params.put("type", "EAN_13");
        params.put("codeValue", codeValue);
        // The coordinates are read from static fields on the application at send time, so they are
        // whatever was last stored there.
        params.put("lat", String.valueOf(ZhenjiatongApplication.latitude));
        params.put("lng", String.valueOf(ZhenjiatongApplication.longitude));
        
        // A new client is created for each tap, so two quick taps send two independent requests.
        FinalHttp finalHttp = new FinalHttp();
        // The full URL is the app_host string resource followed by the validation path resource.
        finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_codevalidate_validate), params, new AjaxCallBack<String>()
        {
            @Override
            public void onStart()
            {
                // Swaps the header text for the spinner while the request is in flight.
                super.onStart();
                tv_top_left_text.setVisibility(View.GONE);
                pb_report_progressbar.setVisibility(View.VISIBLE);
            }

            // Upload and download progress is ignored; the spinner does not show an amount.
            @Override
            public void onLoading(long count, long current)
            {
            }

            @Override
            public void onSuccess(String t)
            {
                // The header is restored first, so it comes back whether the reply then parses,
                // fails or shows an error.
                tv_top_left_text.setVisibility(View.VISIBLE);
                pb_report_progressbar.setVisibility(View.GONE);
                
                // Stays null when parsing throws JSONException, in which case the reply is dropped
                // and nothing more happens on screen.
                CodeValidateRespVO codeValidateRespVO = null;
                BaseParser<?> jsonParser = new CodeValidateRespParser();
                try
                {
                    codeValidateRespVO = (CodeValidateRespVO) jsonParser.parseJSON(t);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                
                if(codeValidateRespVO != null)
                {
                    // Logs the whole parsed reply at error level.
                    Log.e("codeValidateRespVO", codeValidateRespVO.toString());
                    
                    // A state code of -1 shows the server's own message in a dialog; any other
                    // code is treated as success and handled in the else branch.
                    if(codeValidateRespVO.getStateVO().getCode() == -1) // 出现错误
                    {
                        dialogBuilder
                        .withTitle("抱 歉")
                        .withTitleColor("#019966")
                        .withDividerColor("#ffffffff")
                        .withMessage(codeValidateRespVO.getStateVO().getMsg())
                        .withMessageColor("#019966")
                        .isCancelableOnTouchOutside(true)
                        .withDuration(500)
                        .withEffect(effect)
                        .show();
                    }
                    else // 校验成功,跳转到扫码结果页面.
                    {
                        // 清空数据库表单TheScanResultVO 中的所有数据
                        finalDb.deleteAll(TheScanResultVO.class);
                        // One flat row is filled from up to five optional parts of the reply, and
                        // each part is copied only when it is present, so absent groups leave
                        // their columns unset.
                        TheScanResultVO theScanResultVO = new TheScanResultVO();
                        
                        if(codeValidateRespVO.getRecordVO() != null)
                        {
                            theScanResultVO.setRecordVO_recordId(codeValidateRespVO.getRecordVO().getRecordId());
                            theScanResultVO.setRecordVO_codeType(codeValidateRespVO.getRecordVO().getCodeType());
                            theScanResultVO.setRecordVO_goodsTitle(codeValidateRespVO.getRecordVO().getGoodsTitle());
                            theScanResultVO.setRecordVO_goodsSubTitle(codeValidateRespVO.getRecordVO().getGoodsSubTitle());
                            theScanResultVO.setRecordVO_goodsDesc(codeValidateRespVO.getRecordVO().getGoodsDesc());
                            theScanResultVO.setRecordVO_goodsPicUrl(codeValidateRespVO.getRecordVO().getGoodsPicUrl());
                            theScanResultVO.setRecordVO_goodsBigPicUrl(codeValidateRespVO.getRecordVO().getGoodsBigPicUrl());
                            theScanResultVO.setRecordVO_goodsDescExtend(codeValidateRespVO.getRecordVO().getGoodsDescExtend());
                            theScanResultVO.setRecordVO_goodsReal(codeValidateRespVO.getRecordVO().getGoodsReal());
                            theScanResultVO.setRecordVO_goodsRealString(codeValidateRespVO.getRecordVO().getGoodsRealString());
                            theScanResultVO.setRecordVO_goodsReslSubString(codeValidateRespVO.getRecordVO().getGoodsReslSubString());
                            theScanResultVO.setRecordVO_copyright(codeValidateRespVO.getRecordVO().getCopyright());
                            theScanResultVO.setRecordVO_position(codeValidateRespVO.getRecordVO().getPosition());
                            theScanResultVO.setRecordVO_codeValueStatus(codeValidateRespVO.getRecordVO().getCodeValueStatus());
                            theScanResultVO.setRecordVO_codeValue(codeValidateRespVO.getRecordVO().getCodeValue());
                            theScanResultVO.setRecordVO_searchNum(codeValidateRespVO.getRecordVO().getSearchNum());
                            theScanResultVO.setRecordVO_firstSearchTime(codeValidateRespVO.getRecordVO().getFirstSearchTime());
                            theScanResultVO.setRecordVO_productId(codeValidateRespVO.getRecordVO().getProductId());
                            theScanResultVO.setRecordVO_brandName(codeValidateRespVO.getRecordVO().getBrandName());
                            theScanResultVO.setRecordVO_price(codeValidateRespVO.getRecordVO().getPrice());
                            theScanResultVO.setRecordVO_factoryWUrl(codeValidateRespVO.getRecordVO().getFactoryWUrl());
                            theScanResultVO.setRecordVO_productWDUrl(codeValidateRespVO.getRecordVO().getProductWDUrl());
                            theScanResultVO.setRecordVO_commentCount(codeValidateRespVO.getRecordVO().getCommentCount());
                            theScanResultVO.setRecordVO_tips(codeValidateRespVO.getRecordVO().getTips());
                            // Boolean fields use is-style getters, here and in the security group.
                            theScanResultVO.setRecordVO_refreshCache(codeValidateRespVO.getRecordVO().isRefreshCache());
                            theScanResultVO.setRecordVO_identifyCodeStatus(codeValidateRespVO.getRecordVO().getIdentifyCodeStatus());
                            theScanResultVO.setRecordVO_identifyCodeValidateStatus(codeValidateRespVO.getRecordVO().getIdentifyCodeValidateStatus());
                            theScanResultVO.setRecordVO_authString(codeValidateRespVO.getRecordVO().getAuthString());
                        }
                        
                        if(codeValidateRespVO.getSecurityVO() != null)
                        {
                            theScanResultVO.setSecurityVO_knowledge(codeValidateRespVO.getSecurityVO().getKnowledge());
                            theScanResultVO.setSecurityVO_securityCode(codeValidateRespVO.getSecurityVO().isSecurityCode());
                            theScanResultVO.setSecurityVO_checkReturnString(codeValidateRespVO.getSecurityVO().getCheckReturnString());
                            theScanResultVO.setSecurityVO_refreshCache(codeValidateRespVO.getSecurityVO().isRefreshCache());
                            theScanResultVO.setSecurityVO_knowledgeType(codeValidateRespVO.getSecurityVO().getKnowledgeType());
                        }
                        
                        if(codeValidateRespVO.getIntegralVO() != null)
                        {
                            theScanResultVO.setIntegralVO_authType(codeValidateRespVO.getIntegralVO().getAuthType());
                            theScanResultVO.setIntegralVO_integralUrl(codeValidateRespVO.getIntegralVO().getIntegralUrl());
                            theScanResultVO.setIntegralVO_integralTips(codeValidateRespVO.getIntegralVO().getIntegralTips());
                            
                            // The nested resource part is read only inside the integral group, so
                            // it is skipped whenever the integral group itself is absent.
                            if(codeValidateRespVO.getIntegralVO().getIntegralResBaseVO() != null)
                            {
                                theScanResultVO.setIntegralVO_IntegralResBaseVO_backGroudPicUrl(codeValidateRespVO.getIntegralVO().getIntegralResBaseVO().getBackGroudPicUrl());
                                theScanResultVO.setIntegralVO_IntegralResBaseVO_titlePicUrl(codeValidateRespVO.getIntegralVO().getIntegralResBaseVO().getTitlePicUrl());
                                theScanResultVO.setIntegralVO_IntegralResBaseVO_coveragePicUrl(codeValidateRespVO.getIntegralVO().getIntegralResBaseVO().getCoveragePicUrl());
                                theScanResultVO.setIntegralVO_IntegralResBaseVO_tips(codeValidateRespVO.getIntegralVO().getIntegralResBaseVO().getTips());
                                theScanResultVO.setIntegralVO_IntegralResBaseVO_tipsContent(codeValidateRespVO.getIntegralVO().getIntegralResBaseVO().getTipsContent());
                                theScanResultVO.setIntegralVO_IntegralResBaseVO_coverageTips(codeValidateRespVO.getIntegralVO().getIntegralResBaseVO().getCoverageTips());
                            }
                        }
                        
                        if(codeValidateRespVO.getThreeQrCodeJoinVO() != null)
                        {
                            // The type is turned into a string by concatenation because the stored
                            // column takes text.
                            theScanResultVO.setThreeQrCodeJoinVO_type(codeValidateRespVO.getThreeQrCodeJoinVO().getType() + "");
                            theScanResultVO.setThreeQrCodeJoinVO_title(codeValidateRespVO.getThreeQrCodeJoinVO().getTitle());
                            theScanResultVO.setThreeQrCodeJoinVO_description(codeValidateRespVO.getThreeQrCodeJoinVO().getDescription());
                            theScanResultVO.setThreeQrCodeJoinVO_codeValue(codeValidateRespVO.getThreeQrCodeJoinVO().getCodeValue());
                            theScanResultVO.setThreeQrCodeJoinVO_iconUrl(codeValidateRespVO.getThreeQrCodeJoinVO().getIconUrl());
                        }
                        
                        if(codeValidateRespVO.getBarcodeDigitVO() != null)
                        {
                            theScanResultVO.setBarcodeDigitVO_authType(codeValidateRespVO.getBarcodeDigitVO().getAuthType());
                            theScanResultVO.setBarcodeDigitVO_title(codeValidateRespVO.getBarcodeDigitVO().getTitle());
                            theScanResultVO.setBarcodeDigitVO_titleUrl(codeValidateRespVO.getBarcodeDigitVO().getTitleUrl());
                            theScanResultVO.setBarcodeDigitVO_titleSupport(codeValidateRespVO.getBarcodeDigitVO().getTitleSupport());
                            theScanResultVO.setBarcodeDigitVO_secTipPicUrl(codeValidateRespVO.getBarcodeDigitVO().getSecTipPicUrl());
                            theScanResultVO.setBarcodeDigitVO_netSecurityKnowledge(codeValidateRespVO.getBarcodeDigitVO().getNetSecurityKnowledge());
                            
                            // Earlier digit rows are deleted only when this reply carries a digit
                            // list, and then one row is saved for each list entry.
                            if(codeValidateRespVO.getBarcodeDigitVO().getDigitVOList() != null)
                            {
                                // 清空数据库表单TheDigitVO 中的所有数据
                                finalDb.deleteAll(TheDigitVO.class);
                                
                                for(int i=0; i<codeValidateRespVO.getBarcodeDigitVO().getDigitVOList().size(); i++)
                                {
                                    TheDigitVO theDigitVO = new TheDigitVO();
                                    // The record id acts as the link back to the main result row.
                                    // Without a RecordVO it stays unset and the row is saved
                                    // unlinked.
                                    if(codeValidateRespVO.getRecordVO() != null) theDigitVO.setRecordId(codeValidateRespVO.getRecordVO().getRecordId()); // 将当前主表数据的ID赋值给从表作为外键.
                                    theDigitVO.setAuthType(codeValidateRespVO.getBarcodeDigitVO().getDigitVOList().get(i).getAuthType());
                                    theDigitVO.setDigitValue(codeValidateRespVO.getBarcodeDigitVO().getDigitVOList().get(i).getDigitValue());
                                    theDigitVO.setRefFactoryId(codeValidateRespVO.getBarcodeDigitVO().getDigitVOList().get(i).getRefFactoryId());
                                    finalDb.save(theDigitVO); // 将数据保存进数据库的TheDigitVO表单中去.
                                }
                            }
                        }
                        
                        // The main row is saved after its digit rows. The table was emptied at the
                        // start of this branch, so it holds only this result.
                        finalDb.save(theScanResultVO); // 将数据保存进数据库的TheScanResultVO表单中去.
                        
                        {
                            // Address rows follow the same replace-then-insert pattern as the
                            // digit rows, each tagged with the record id when one exists.
                            if(codeValidateRespVO.getScanAddressVOList() != null)
                            {
                                // 清空数据库表单TheScanAddressVO 中的所有数据
                                finalDb.deleteAll(TheScanAddressVO.class);
                                
                                for(int i=0; i<codeValidateRespVO.getScanAddressVOList().size(); i++)
                                {
                                    TheScanAddressVO theScanAddressVO = new TheScanAddressVO();
                                    if(codeValidateRespVO.getRecordVO() != null) theScanAddressVO.setTheScanAddressVO_recordId(codeValidateRespVO.getRecordVO().getRecordId());
                                    theScanAddressVO.setTheScanAddressVO_userId(codeValidateRespVO.getScanAddressVOList().get(i).getUserId());
                                    theScanAddressVO.setTheScanAddressVO_scanDate(codeValidateRespVO.getScanAddressVOList().get(i).getScanDate());
                                    theScanAddressVO.setTheScanAddressVO_position(codeValidateRespVO.getScanAddressVOList().get(i).getPosition());
                                    theScanAddressVO.setTheScanAddressVO_address(codeValidateRespVO.getScanAddressVOList().get(i).getAddress());
                                    theScanAddressVO.setTheScanAddressVO_mdn(codeValidateRespVO.getScanAddressVOList().get(i).getMdn());
                                    finalDb.save(theScanAddressVO); // 将数据保存进数据库的TheScanAddressVO表单中去.
                                }
                            }
                        }
                        
                        // 如果请求成功了，就跳转到[TheScanResultActivity]页面
                        if(codeValidateRespVO.getRecordVO() != null && "barcode".equals(codeValidateRespVO.getRecordVO().getCodeType())) // 如果是条形码
                        {
                            // Moving on needs both a RecordVO and the code type "barcode". Any
                            // other success reply keeps the user on this screen with the data
                            // saved but no message shown.
                            Intent intent = new Intent(ManualInputBarcodeActivity.this, TheScanResultActivity.class);
                            // The row built above travels in the intent as well, so putExtra
                            // requires its class to be Serializable or Parcelable.
                            intent.putExtra("theScanResultVO", theScanResultVO);
                            startActivity(intent);
                            // Closing this screen means Back from the result page does not return
                            // to the input form.
                            ManualInputBarcodeActivity.this.finish(); // 关闭本页面
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg)
            {
                // A network failure only restores the header. No dialog or toast is shown, and the
                // typed text stays for another try.
                super.onFailure(t, errorNo, strMsg);
                tv_top_left_text.setVisibility(View.VISIBLE);
                pb_report_progressbar.setVisibility(View.GONE);
            }
        });
    }
}
