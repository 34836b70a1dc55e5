/*
 * Shows an order form for exchanging one commodity, passed in the launching Intent, for points,
 * and posts it to the order URL that the launcher also supplies. The receiver address comes from
 * the first locally stored RecieverAddressVO. When that record is missing, or its name is blank or
 * "NULL", the address is fetched from the server, shown, and cached in the local database. The
 * quantity starts at 1, and the plus and minus buttons keep totalScore equal to the per-item score
 * times the count. Submitting needs a known receiver name; on a success code the activity stores
 * result values on the application, sends a "finish" broadcast, and shows a bottom panel for
 * closing or opening the prize records.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.UserAddrRespParser;
import com.fenriro.app.view.BottomView;
import com.fenriro.app.vo.base.CommodityVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.RecieverAddressVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.CommonRespVO;
import com.fenriro.app.vo.response.UserAddrRespVO;

import org.json.JSONException;

/**
 * 填写fillingintheorder
 * 
 */
public class FillingInTheOrderActivity extends FinalActivity {
  @ViewInject(click = "rl_filling_in_the_order_back_click", id = R.id.rl_filling_in_the_order_back)
  RelativeLayout rl_filling_in_the_order_back;

  @ViewInject(id = R.id.iv_order_product_image)
  ImageView iv_order_product_image;

  @ViewInject(id = R.id.tv_order_product_name)
  TextView tv_order_product_name;

  @ViewInject(id = R.id.tv_order_product_detail)
  TextView tv_order_product_detail;

  @ViewInject(id = R.id.tv_order_count)
  TextView tv_order_count;

  @ViewInject(click = "btn_sure_commit_click", id = R.id.btn_sure_commit)
  Button btn_sure_commit;

  @ViewInject(click = "rl_order_address_click", id = R.id.rl_order_address)
  RelativeLayout rl_order_address;

  @ViewInject(click = "iv_order_count_reduce_click", id = R.id.iv_order_count_reduce)
  ImageView iv_order_count_reduce;

  @ViewInject(click = "iv_order_count_add_click", id = R.id.iv_order_count_add)
  ImageView iv_order_count_add;

  @ViewInject(id = R.id.tv_order_supplier_address)
  TextView tv_order_supplier_address;

  @ViewInject(id = R.id.tv_order_supplier_phone)
  TextView tv_order_supplier_phone;

  @ViewInject(id = R.id.tv_order_supplier_name)
  TextView tv_order_supplier_name;

  @ViewInject(id = R.id.bv_filling_in_the_order)
  BottomView bv_filling_in_the_order;

  @ViewInject(id = R.id.tv_order_integral_count)
  TextView tv_order_integral_count;
  
  @ViewInject(id = R.id.pb_filling_in_the_order_progressbar)
  ProgressBar pb_filling_in_the_order_progressbar;
  
  @ViewInject(click = "rl_filling_in_the_order_back_click", id = R.id.tv_top_left_text)
  TextView tv_top_left_text;
  
  @ViewInject(click = "tv_order_address_click", id = R.id.tv_order_address)
  TextView tv_order_address;

  /**
   * Quantity to exchange. The reduce handler never takes it below 1, and the minus icon shows its
   * disabled image while it is 1.
   */
  private int count = 1;
  
  private FinalBitmap finalBitmap;
  
  private FinalDb finalDb;
  
  private CommodityVO commodityVO;
  
  private String cid;
  
  private String officialUserId;
  
  private String pic;
  
  private String name;
  
  /**
   * Points for one item, parsed from the commodity's score string in onCreate; a non-numeric
   * string makes parseInt throw.
   */
  private int score;
  
  private String memo;
  
  private Integer stock;
  
  /**
   * Points sent with the order, kept equal to score * count. For example, score 200 and count 3
   * give 600. This is int arithmetic, so a very large product wraps around.
   */
  private int totalScore;
  
  private String phone;
  
  private String orderUrl;
  
  /**
   * Receiver fields are filled either from the cached address or from the server reply.
   * recieverName also serves as the check that an address exists before submitting.
   */
  private String recieverName;
  
  private String receivePhone;
  
  private String receiveAddr;
  
  private String zipCode;
  
  private RecieverAddressVO recieverAddressVO;
  
  /**
   * Request code used by both address-picker launches; onActivityResult reloads the address only
   * for this code together with RESULT_OK.
   */
  public static int REQUEST_CODE_ADD_ADDRESS = 0;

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
    finalBitmap = FinalBitmap.create(this);
    finalDb = FinalDb.create(this);
    // The first stored UserVO supplies the user id; get(0) throws if that table is empty. The "" +
    // concatenation turns a null id into the text "null".
    officialUserId = "" + finalDb.findAll(UserVO.class).get(0).getOfficialUserId();
    commodityVO = (CommodityVO) getIntent().getSerializableExtra("commodityVO");
    if(commodityVO == null) {
      finish();
    } else {
      cid = commodityVO.getCid();
      name = commodityVO.getName();
      pic = commodityVO.getPic();
      score =  Integer.parseInt(commodityVO.getScore());
      memo = commodityVO.getMemo();
      stock = commodityVO.getStock();
    }
    // Starts the total at the single-item price, which matches the starting count of 1.
    totalScore = score;
    phone = getIntent().getStringExtra("phone");
    orderUrl = getIntent().getStringExtra("orderUrl");
    ZhenjiatongApplication.getInstance().addActivity(this);
    setContentView(R.layout.activity_filling_in_the_order); 
    try {
      // Only the first stored address is used. An empty table makes get(0) throw, and the catch
      // leaves recieverAddressVO null so the server lookup below runs.
      recieverAddressVO = (RecieverAddressVO) finalDb.findAll(RecieverAddressVO.class).get(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    // "".endsWith(x) is true only when x is empty, so this branch covers a null record and a name
    // that is null, blank after trimming, or "NULL". The request is asynchronous, so the fields
    // stay unset until its callback fills them.
    if(recieverAddressVO == null || recieverAddressVO.getReceiverName() == null || "".endsWith(recieverAddressVO.getReceiverName().trim()) || "NULL".equalsIgnoreCase(recieverAddressVO.getReceiverName().trim())) {
      //自动从服务器后台获取地址信息
      receiver_address_list();
    } else {
      // Copies the cached address into the fields that btn_sure_commit_click checks and submits.
      recieverName = recieverAddressVO.getReceiverName();
      receivePhone = recieverAddressVO.getReceivePhone();
      receiveAddr = recieverAddressVO.getReceiveAddr();
      zipCode = recieverAddressVO.getZipCode();
      tv_order_supplier_name.setVisibility(View.VISIBLE);
      tv_order_supplier_name.setText(recieverName);
      tv_order_supplier_phone.setVisibility(View.VISIBLE);
      tv_order_supplier_phone.setText(receivePhone);
      tv_order_supplier_address.setVisibility(View.VISIBLE);
      tv_order_supplier_address.setText(receiveAddr);
    }
    
    finalBitmap.display(iv_order_product_image, pic);
    tv_order_product_name.setText(name);
    tv_order_product_detail.setText("所需积分:"+score);
    tv_order_count.setText(""+count);
    // Always true at this point because count starts at 1; it shows the disabled minus icon and
    // the single-item total.
    if(count == 1) {
      iv_order_count_reduce.setImageResource(R.drawable.order_count_dis_reduce);
      tv_order_integral_count.setText(""+score);
    }
    
    // These three buttons sit inside the BottomView panel, so they are looked up through it rather
    // than injected.
    ImageView iv_order_commit_close = (ImageView) bv_filling_in_the_order.findViewById(R.id.iv_order_commit_close);
    ImageView iv_commit_order_record = (ImageView) bv_filling_in_the_order.findViewById(R.id.iv_commit_order_record);
    ImageView iv_commit_order_continue = (ImageView) bv_filling_in_the_order.findViewById(R.id.iv_commit_order_continue);
    iv_order_commit_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both close and continue dismiss the panel and end this screen.
        bv_filling_in_the_order.dismiss();
        finish();
      }
    });
    
    iv_commit_order_record.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bv_filling_in_the_order.dismiss();
        // The record button opens MyPrize with an extra naming the entry point, then finishes this
        // activity.
        Intent intent = new Intent(FillingInTheOrderActivity.this, MyPrize.class);
        intent.putExtra("in_my_prize", "personal_in_my_prize");
        startActivity(intent);
        finish();
      }
    });
    
    iv_commit_order_continue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bv_filling_in_the_order.dismiss();
        finish();
      }
    });
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed return leaves the current address untouched.
    if(resultCode == RESULT_OK) {    
      if(requestCode == REQUEST_CODE_ADD_ADDRESS) {
        try {
          recieverAddressVO = (RecieverAddressVO) finalDb.findAll(RecieverAddressVO.class).get(0);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Same blank and "NULL" checks as in onCreate; in this path the server lookup also decides
        // whether the add-address prompt is visible.
        if(recieverAddressVO == null || recieverAddressVO.getReceiverName() == null || "".endsWith(recieverAddressVO.getReceiverName().trim()) || "NULL".equalsIgnoreCase(recieverAddressVO.getReceiverName().trim())) {
          //自动从服务器后台获取地址信息
          receiver_address_list();
        } else {
          recieverName = recieverAddressVO.getReceiverName();
          receivePhone = recieverAddressVO.getReceivePhone();
          receiveAddr = recieverAddressVO.getReceiveAddr();
          zipCode = recieverAddressVO.getZipCode();
          tv_order_supplier_name.setVisibility(View.VISIBLE);
          tv_order_supplier_name.setText(recieverName);
          tv_order_supplier_phone.setVisibility(View.VISIBLE);
          tv_order_supplier_phone.setText(receivePhone);
          tv_order_supplier_address.setVisibility(View.VISIBLE);
          tv_order_supplier_address.setText(receiveAddr);
          // Hides the add-address prompt once a cached address is shown.
          tv_order_address.setVisibility(View.GONE);
        }
      }
    }
  }

  public void rl_filling_in_the_order_back_click(View view) {
    finish();
  }
  
  public void btn_sure_commit_click(View view) {
    // Blocks submitting until an address is known, where an empty or "NULL" name counts as none,
    // and asks the user to add one.
    if(recieverName == null || "".endsWith(recieverName) || "NULL".equalsIgnoreCase(recieverName)) {
      
      Toast.makeText(this, "请添加收货地址", Toast.LENGTH_LONG).show();
      
    } else {
      // count and totalScore are sent as decimal strings, alongside the address fields as they
      // currently stand.
      exchangeCommodity(orderUrl, cid, ""+count, ""+totalScore, phone, officialUserId, recieverName, receivePhone, receiveAddr, zipCode);
    }
  }
  
  public void rl_order_address_click(View view) {
    Intent intent = new Intent(this, ReceiverAddressActivity.class);
    startActivityForResult(intent, REQUEST_CODE_ADD_ADDRESS);
  }
  
  public void tv_order_address_click(View view) {
    Intent intent = new Intent(this, ReceiverAddressActivity.class);
    startActivityForResult(intent, REQUEST_CODE_ADD_ADDRESS);
  }
  
 public void iv_order_count_reduce_click(View view) {
   // Keeps count at 1 or more. For example, with count 2 and score 150, one tap gives count 1,
   // total 150 and the disabled icon.
   if(count > 1) {
     count--;
     totalScore = score * count;
     tv_order_count.setText(""+count);
     tv_order_integral_count.setText(""+ totalScore);
     if(count == 1) {
       iv_order_count_reduce.setImageResource(R.drawable.order_count_dis_reduce);
     }
   }
 }
 
 public void iv_order_count_add_click(View view) {
   // For example, with count 1 and score 150, one tap gives count 2, total 300, and restores the
   // active minus icon.
   count++;
   totalScore = score * count;
   tv_order_count.setText(""+count);
   tv_order_integral_count.setText(""+ totalScore);
   if(count > 1) {
     iv_order_count_reduce.setImageResource(R.drawable.order_count_reduce);
   }
 }
 
 /**
  * 
  * @param requestUrl
  *          请求的url地址
  * @param cid
  *          商品id,唯一标记
  * @param count
  *          兑换的个数
  * @param score
  *          兑换的总积分
  * @param phone
  *          用户选择的移动手机号码
  * @param officialUserId
  *          用户的id
  */
 private void exchangeCommodity(String requestUrl, String cid, String count, String score, String phone, String officialUserId, String receiveName, String receivePhone, String receiveAddr, String zipCode) {
   // Form parameters posted to the order URL; the keys are the names the server reads.
   AjaxParams params = new AjaxParams();
   params.put("cid", cid);
   params.put("count", count);
   params.put("score", score);
   params.put("phone", phone);
   params.put("officialUserId", officialUserId);
   params.put("receiveName", receiveName);
   params.put("receivePhone", receivePhone);
   params.put("receiveAddr", receiveAddr);
   params.put("zipCode", zipCode);
   FinalHttp finalHttp = new FinalHttp();
   // While the request runs, the progress bar replaces the top-left text. Both onFailure and
   // onSuccess restore them, and no other UI change happens on failure.
   finalHttp.post(requestUrl, params, new AjaxCallBack<String>() {
 
        @Override
        public void onStart() {
          // 开始请求，弹出进度提示
          super.onStart();
          pb_filling_in_the_order_progressbar.setVisibility(View.VISIBLE);
          tv_top_left_text.setVisibility(View.GONE);
          
        }
      
        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
          // 请求过程出错，错误处理
          super.onFailure(t, errorNo, strMsg);
          pb_filling_in_the_order_progressbar.setVisibility(View.GONE);
          tv_top_left_text.setVisibility(View.VISIBLE);
          
        }
 
        @Override
        public void onLoading(long count, long current) {
     
        }
 
         @Override
         public void onSuccess(String t) { 
           pb_filling_in_the_order_progressbar.setVisibility(View.GONE);
           tv_top_left_text.setVisibility(View.VISIBLE);
           // If parsing fails, object stays null and the reply is ignored without any message.
           Object object = null;
           BaseParser<?> jsonParser = new CommonRespParser();
           try {
             object = jsonParser.parseJSON(t);
           } catch (JSONException e) {
             e.printStackTrace();
           }
           if(object != null) {
             CommonRespVO commonRespVO = (CommonRespVO) object;
             // Code 0 means success. The order-history URL and factory id are stored in static
             // fields of the application class, where they stay for later use.
             if(commonRespVO != null && commonRespVO.getStateVO() != null && commonRespVO.getStateVO().getCode() == 0) {
               ZhenjiatongApplication.factoryExchangeHistoryUrl = commonRespVO.getOrderHistoryUrl();
               ZhenjiatongApplication.factoryId = ""+commonRespVO.getFactoryId();
               // Sends a broadcast with action "finish"; any receiver registered for that action
               // gets it.
               Intent intent = new Intent("finish");
               sendBroadcast(intent);
               // Shows the result panel if it is hidden and dismisses it if it is already showing.
               if(bv_filling_in_the_order.isShow()) {
                 bv_filling_in_the_order.dismiss();
               } else {
                 bv_filling_in_the_order.show();
               }
             } else if(commonRespVO.getStateVO() != null) {
               Toast.makeText(FillingInTheOrderActivity.this, commonRespVO.getStateVO().getMsg(), Toast.LENGTH_LONG).show();
             }
           }
         }
      });
 }
 
 private void receiver_address_list() {
   AjaxParams params = new AjaxParams();
   // Each id lookup is wrapped on its own, so a missing TheInitInfoVO or UserVO row only leaves
   // out that parameter instead of stopping the request.
   try {
     params.put("userId", ""+ finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
   } catch (Exception e) {
     e.printStackTrace();
   }
   try {
     params.put("officialUserId", ""+ finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
   } catch (Exception e) {
     e.printStackTrace();
   }
   FinalHttp fh = new FinalHttp();
   // The URL is the host string resource followed by the receive-address path resource.
   fh.post(getString(R.string.app_host) + getString(R.string.request_url_receive_address), params,  new AjaxCallBack<String>() {
 
        @Override
        public void onStart() {
     
        }
      
        // Shows the failure message as a toast; the address fields and the prompt's visibility
        // stay as they were.
        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
          // 请求过程出错，错误处理
          Toast.makeText(FillingInTheOrderActivity.this, strMsg, Toast.LENGTH_LONG).show();
        }
 
        @Override
        public void onLoading(long count, long current) {
     
        }
 
         @Override
         public void onSuccess(String t) { 
           Object object = null;
           BaseParser<?> jsonParser = new UserAddrRespParser();
           try {
             object = jsonParser.parseJSON(t);
           } catch (JSONException e) {
             e.printStackTrace();
           }
           if(object != null) {
             UserAddrRespVO userAddrRespVO = (UserAddrRespVO) object;
             // Applies the same null, blank and "NULL" tests to the server's receiver name; the
             // other three fields are trimmed as given.
             if(userAddrRespVO != null && userAddrRespVO.getStateVO() != null && userAddrRespVO.getReceiverName() != null && !"".endsWith(userAddrRespVO.getReceiverName().trim()) && !"NULL".equalsIgnoreCase(userAddrRespVO.getReceiverName().trim())) {
               recieverName = userAddrRespVO.getReceiverName().trim();
               receivePhone = userAddrRespVO.getReceivePhone().trim();
               receiveAddr = userAddrRespVO.getReceiveAddr().trim();
               zipCode = userAddrRespVO.getZipCode().trim();
               tv_order_supplier_name.setVisibility(View.VISIBLE);
               tv_order_supplier_name.setText(recieverName);
               tv_order_supplier_phone.setVisibility(View.VISIBLE);
               tv_order_supplier_phone.setText(receivePhone);
               tv_order_supplier_address.setVisibility(View.VISIBLE);
               tv_order_supplier_address.setText(receiveAddr);
               
               //将地址信息保存到本地数据库
               finalDb.deleteAll(RecieverAddressVO.class);
               RecieverAddressVO recieverAddressVO = new RecieverAddressVO();
               recieverAddressVO.setZipCode(zipCode);
               recieverAddressVO.setReceiveAddr(receiveAddr);
               recieverAddressVO.setReceivePhone(receivePhone);
               recieverAddressVO.setReceiverName(recieverName);
               finalDb.save(recieverAddressVO);
               tv_order_address.setVisibility(View.GONE);
             } else {
               // With no usable address from the server, shows the prompt that opens the address
               // picker.
               tv_order_address.setVisibility(View.VISIBLE);
             }
           }
         }
      });
 }
}
