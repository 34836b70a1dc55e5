/*
 * Holds the app's shared keys and integer codes as static final fields, so the code that stores,
 * sends or returns a value and the code that reads it use the same name. The keys cover saved user
 * details, extras passed between screens, and returned results. The integers are request codes and
 * handler message codes. The class has no methods or state, and every field is a compile-time
 * constant, so Java copies its value into the classes that use it; changing a value means
 * recompiling those callers. Many keys come in pairs such as USER_NAME and USER_NAME_ whose
 * strings differ only by a trailing underscore, so a value stored under one cannot be read back
 * under the other.
 */
package com.fenriro.app.common;

public class Constant {
	
	//公用参数
	public static final String MESSAGE_COUNT = "message_count";//接收消息数量
	/**
	 * The ten integer codes in this class cover 1 to 10 with no repeats; a new request or message
	 * code should take an unused number so that results and messages stay distinct.
	 */
	public static final int INQUIRY_REQUEST_CODE = 8;//认证信息的请求码
	//认证信息的返回值
	public static final String INQUIRY_REQUEST_BACK_security_0_a = "inquiry_request_back_security_0_a";
	/**
	 * The _a and _b suffixes and the digits 0 to 3 are part of each literal, so callers must use
	 * the exact field; a name built from its parts would have to match the string character for
	 * character.
	 */
	public static final String INQUIRY_REQUEST_BACK_security_0_b = "inquiry_request_back_security_0_b";
	public static final String INQUIRY_REQUEST_BACK_security_1_b = "inquiry_request_back_security_1_b";
	public static final String INQUIRY_REQUEST_BACK_security_2_b = "inquiry_request_back_security_2_b";
	public static final String INQUIRY_REQUEST_BACK_security_3_b = "inquiry_request_back_security_3_b";
	/**
	 * Holds 7, a different value from COMMENT_FOR_RESULT (2), so the two comment codes cannot be
	 * swapped for one another.
	 */
	public static final int COMMENT_REQUEST_CODE = 7;//评论提交的请求码
	public static final int SET_USER_NAME_REQUEST_CODE = 10;//设置用户名的请求码
	/**
	 * Holds a different value from USER_NAME_SET (6) and USER_NAME_SET_BACK below, so this
	 * user-name result does not share a key or code with that pair.
	 */
	public static final String SET_USER_NAME_REQUEST_BACK = "set_user_name_request_back";//设置用户名的返回值
	//Fragment6参数
	public static final String SHARE_INFO = "share_info";//分享类型
	//登陆标识
	public static final String LOGIN_TAG = "login_tag";
	//保存用户名
	public static final String USER_NAME = "user_name";
	//保存手机号
	public static final String USER_TELE = "user_tele";
	//保存密码
	public static final String USER_PASSWORD = "user_password";
	//保存用户唯一标识
	public static final String USER_ID = "user_id";
	//保存用户头像的地址
	public static final String USER_PIC = "user_pic";
	//保存上次开启应用的日期yy-MM-dd
	public static final String START_OVER = "start_over";
	//保存用户注册的标识，1表示注册，注册发送的短信被接收了，去设置用户的登录名时
	//保存用到此key,只是为了判断当前用户是注册还是忘记密码前来设置的用户名
	public static final String REGISTER_TAG ="register_tag";
	// 短信验证码
	public static final String TELEPHONE_CODE = "telephone_code";
	//保存登陆后返回的smonCode
	public static final String LOGIN_TAG_ = "login_tag_";
	//保存登陆、注册有关的用户标识
	public static final String REGISTER_TAG_ = "register_tag_";
	//保存用户登录时使用的电话号码
	public static final String TELEPHONE_CODE_ = "telephone_code_";
	//保存用户唯一标识
	public static final String USER_ID_ = "user_id_";
	//保存用户头像
	public static final String USER_PIC_ = "user_pic_";
	//保存的Imei
	public static final String IMEI_ = "imei_";
	//保存的消息条数，以便用于使用使用
	public static final String MESSAGE_COUNT_ = "message_count_";
	//保存用户是否是精英会员或者是备货商
	public static final String SHARE_INFO_ = "share_info_";
	//保存用户登陆所使用的密码
	public static final String USER_PASSWORD_ = "user_password_";
	//用户名
	public static final String USER_NAME_ = "user_name_";
	//手机号
	public static final String USER_TELE_ = "user_tele_";
	//上次开启应用的日期
	public static final String START_OVER_ = "start_over_";
	//跳转至商品详情页面时候，传递给商品的一些数据
	public static final String NEW_SCAN_VO = "NewScanVo";
	public static final String SCAN_HISTORY_VO = "ScanHistoryVo";
	public static final String RECOMMEND_VO = "RecommendVo";
	//TradeResultActivity
	public static final String GOODS_VO = "GoodsVo";
	/**
	 * The field name is run together, but the key string is snake case ("good_money_value"); the
	 * string is what must match on both sides.
	 */
	public static final String GOODMONEYVALUE = "good_money_value";
	//SellerApplyActivity_and_BillSearch
	public static final String SELLER_APPLY_AND_BILL_INFO = "seller_apply_and_bill_info";
	public static final String SELLER_APPLY_AND_BILL_RECORD_ID = "seller_apply_and_bill_record_id";
	//ClientProductMsgIndent
	public static final String PRODUCT_RELATED_VO = "ProductRelatedVo";
	//ScoreRuleExplainActivity
	public static final String TODAYSIGNIN = "today_sign_in";
	//ImportOfflineProductActivity
	public static final String BROWSER_PRODUCT_NAME = "browser_product_name";
	public static final String BROWSER_PRODUCT_PRICE = "browser_product_price";
	public static final String BROWSER_PRODUCT_ID = "browser_product_id";
	//BillListToExceptionBillActivity
	public static final String BROWSER_RECORD_ID = "browser_record_id";
	//MessageItem
	public static final String MEESSAGE_MASTER_VO = "MessageMasterVo";
	//MyPrizeInfoActivity-1
	public static final String IN_MY_PRIZE = "in_my_prize";
	//FragmentPersonalCenter
	public static final String PERSONALCENTER_AWARDENTITY = "personalcenter_award_entity";
	//ScratchLottoActivity
	public static final String SCRATCH_LOTTO_MY_PRIZE = "scratch_lotto_my_prize";
	//CheckTheIdentificationResultsActivity
	public static final String THEIDENTIFICATIONRESULTS_TRUE_LOGIN = "theidentificationresults_true_login";
	//相册中用来获取相关资料
	public static final String PERSONALCENTER_MYPRIZE = "personalcenter_my_prize";
	//注册/找回密码时判断Intent请求
	public static final String LOGIN_FORGET_PASSWORD_OR_REGISTER_INTENT = "login_forget_password_or_register_intent";
	//客户拍照后得到的经纬度
	//百度传送经纬度所用
	public static final String LAT_LON_STRING = "lat_lon_string";
	/**
	 * LAT_LON_STRING carries both coordinates under one key, while LON_STRING and LAT_STRING carry
	 * them apart; a reader has to use the same key or keys the sender wrote.
	 */
	public static final String LON_STRING = "lon_string";
	public static final String LAT_STRING = "lat_string";
	//拍照带着sellerName一块去追溯页面时所用
	public static final String BAIDU_ADDRESS = "baidu_address";
	public static final String BAIDU_CITY = "baidu_city";
	//ScratchLottoActivity刮奖内容
	public static final String SCRATCHLOTTO_TITLE_PIC_URL = "scratchlotto_title_pic_url";	
	/**
	 * These six keys carry one screen's content: three picture URLs, two tip texts and a record
	 * id.
	 */
	public static final String SCRATCHLOTTO_BACKGROUD_PIC_URL = "scratchlotto_backgroud_pic_url";
	public static final String SCRATCHLOTTO_COVERAGE_PIC_URL = "scratchlotto_coverage_pic_url";
	public static final String SCRATCHLOTTO_TIPS = "scratchlotto_tips";
	public static final String SCRATCHLOTTO_COVERAGE_TIPS = "scratchlotto_coverage_tips";
	public static final String SCRATCHLOTTO_RECORD_ID = "scratchlotto_record_id";
	//保存手机imei号，调取百度地图时使用，格式为imei:xxxxxxx
	public static final String IMEI = "imei";
	//fragment5进行登录操作
	public static final String FRAGMENT5_LOGIN = "fragment5_login";
	//用户名登录
	public static final String IN_LOGIN = "in_login";
	//评论，点赞，听轮到咨询
	public static final String COMMENT_LOGIN = "comment_login"; 
	//评论返回值
	public static final String COMMENT_REQUEST_BACK = "comment_quest_back";
	//评论记录id
	public static final String COMMENT_RECORD_ID = "comment_record_id";
	//注册/登录时用户
	public static final String REGISTER_GLAG = "register_flag";
	//手机验证码类型
	public static final String DigitVoauthType = "DigitVoauthType";
	//手机验证码数值
	public static final String digitValue = "digitValue";
	//举报商品
	public static final String REPORT_PRODUCT_ID = "report_product_id";
	/**
	 * 获取结果的请求码
	 */
	// 修改收货地址的requestcode
	public static final int ADDRESS_FOR_RESULT = 1;
	// 照片选择的requestcode
	public static final int TO_SELECT_PHOTO = 3;
	// 评论的requestcode
	public static final int COMMENT_FOR_RESULT = 2;
	// 更改用户名的requestcode
	public static final int USER_NAME_SET = 6;
	// 历史记录的requestcode
	public static final int HISTORY_FOR_RESULT = 9;

	/**
	 * handler消息
	 */
	public static final int HISTORY_DELETE_ITEM_MESSAGE = 4;
	/**
	 * As a handler message code, 5 fills a gap between the request codes, keeping all integer
	 * values in this class unique.
	 */
	public static final int BILL_LIST_TO_BILL = 5;
	

	/***
	 * intent队列
	 */
	public static final String USER_NAME_SET_BACK = "user_name_set_back";
	// 地址参数名
	public static final String ADDRESS = "address";
	// 扫条码的返回结果
	public static final String BILL_RESULT = "bill_result";
	/**
	 * BILL_RESULT, BILL_NAME, BILL_PRICE and BILL_IMAGE_URL are separate keys, so each part of a
	 * scan result travels as its own extra.
	 */
	public static final String BILL_NAME = "bill_name";
	public static final String BILL_PRICE = "bill_price";
	public static final String BILL_IMAGE_URL = "bill_image_url";
	public static final String BROWSER_URL = "browser_url";
	/**
	 * LOGIN_BILL_TAG holds "register_tag", the same string as REGISTER_TAG, so both fields address
	 * one key, and writing through either one replaces what the other stored.
	 */
	public static final String LOGIN_BILL_TAG = "register_tag";
	public static final String USER_BASE_VO= "userBaseVo";

	



}
