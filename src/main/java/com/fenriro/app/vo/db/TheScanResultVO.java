/*
 * Holds the result of one code scan as a flat Serializable value object, grouped by field-name
 * prefix into the product record, security, integral, 3.0 QR code and barcode authenticity
 * sections marked by the section headers. Callers either build it with the all-argument
 * constructor, which overwrites every field, or with the no-argument constructor and then fill it
 * through the setters, which keeps the initializer defaults for anything left unset. Each getter
 * returns its field as stored, and each setter stores its argument without any check, so null,
 * empty and out-of-range values pass through unchanged. toString renders every field in
 * declaration order as one string.
 */
package com.fenriro.app.vo.db;

import java.io.Serializable;

/** 扫码后的返回结果类
 */
public class TheScanResultVO implements Serializable {
	
	/**
	 * Has no initializer, so it is 0 on an instance made by the no-argument constructor; nothing
	 * in this class generates or checks it, so any uniqueness is up to the caller.
	 */
	private int id;

	//==============商品记录相关的数据==============================================================
	private long RecordVO_recordId=0;
	/**
	 * Unlike most neighbouring strings this one has no initializer, so it is null on a
	 * default-built instance, and toString prints it as 'null' inside the quotes.
	 */
	private String RecordVO_codeType;
	/**
	 * Defaults to the empty string, so a default-built instance yields "" here; null appears only
	 * if a setter or the full constructor passes null, which then replaces the default.
	 */
	private String RecordVO_goodsTitle="";
	private String RecordVO_goodsSubTitle="";

	/**
	 * Like the title fields above, this and the next three URL and description fields default to
	 * "", so callers reading a default-built instance get empty text rather than null.
	 */
	private String RecordVO_goodsDesc="";
	private String RecordVO_goodsPicUrl="";
	private String RecordVO_goodsBigPicUrl="";
	private String RecordVO_goodsDescExtend="";
	/**
	 * An int with no initializer, so it is 0 by default; the two string fields below are separate
	 * values, and nothing here keeps them in step with this number.
	 */
	private int RecordVO_goodsReal;
	private String RecordVO_goodsRealString="";
	private String RecordVO_goodsReslSubString="";
	/**
	 * No initializer, so it is null on a default-built instance, unlike the empty-string fields
	 * around it.
	 */
	private String RecordVO_copyright;

	private String RecordVO_position="";
	/**
	 * Initialized to -1 rather than the int default of 0, so an instance built by the no-argument
	 * constructor reads -1 here until a setter or the full constructor assigns another value.
	 */
	private int RecordVO_codeValueStatus=-1;
	private String RecordVO_codeValue="";
	/**
	 * Held as a long, so counts above 2,147,483,647 fit without wrapping; it starts at 0.
	 */
	private long RecordVO_searchNum=0;
	/**
	 * Stored as plain text with no initializer, so it is null by default and its format is
	 * whatever the caller supplied.
	 */
	private String RecordVO_firstSearchTime;
	private long RecordVO_productId=0;
	private String RecordVO_brandName="";
	/**
	 * Stored as a String, not a number, so no parsing, rounding or currency check happens in this
	 * class; it starts as "".
	 */
	private String RecordVO_price="";
	/**
	 * This field and the one below have no initializers, so both are null on a default-built
	 * instance.
	 */
	private String RecordVO_factoryWUrl;
	private String RecordVO_productWDUrl;

	/**
	 * A long starting at 0, so large counts fit without int overflow.
	 */
	private long RecordVO_commentCount=0;
	private String RecordVO_tips = "";
	/**
	 * A primitive boolean, so it is false unless set; it is separate from SecurityVO_refreshCache,
	 * and changing one leaves the other as it was.
	 */
	private boolean RecordVO_refreshCache;
	/**
	 * No initializer, so it starts at 0, while the validate status below starts at 1; on a
	 * default-built instance the two status fields therefore differ.
	 */
	private int RecordVO_identifyCodeStatus;
	/**
	 * Starts at 1, not 0, on an instance built by the no-argument constructor.
	 */
	private int RecordVO_identifyCodeValidateStatus = 1;
	private String RecordVO_authString="";

	//==============安全防伪相关的数据=============================================================
	private String SecurityVO_knowledge = "";
	/**
	 * A primitive boolean, so it is false by default and can never be null.
	 */
	private boolean SecurityVO_securityCode;
	/**
	 * Defaults to "", so a default-built instance never returns null here.
	 */
	private String SecurityVO_checkReturnString = "";
	private boolean SecurityVO_refreshCache;
	/**
	 * One of only two fields whose default is non-empty text; the full constructor overwrites it
	 * with whatever is passed, null included.
	 */
	private String SecurityVO_knowledgeType="string";

	//==============积分兑换相关的数据=============================================================
	private int IntegralVO_authType= 0;
	/**
	 * Defaults to "", so callers of a default-built instance get empty text rather than null.
	 */
	private String IntegralVO_integralUrl= "";
	/**
	 * Starts with a fixed Chinese prompt; this default survives only on instances made by the
	 * no-argument constructor and not replaced through the setter.
	 */
	private String IntegralVO_integralTips= "厂家积分有奖,快点开刮奖";
	
	/**
	 * This field and the five below, which share the IntegralVO_IntegralResBaseVO_ prefix, have no
	 * initializers and are null by default, unlike IntegralVO_integralUrl and
	 * IntegralVO_integralTips above.
	 */
	private String IntegralVO_IntegralResBaseVO_backGroudPicUrl;
	
	private String IntegralVO_IntegralResBaseVO_titlePicUrl;
	
	private String IntegralVO_IntegralResBaseVO_coveragePicUrl;
	
	private String IntegralVO_IntegralResBaseVO_tips;
	
	private String IntegralVO_IntegralResBaseVO_tipsContent;

	private String IntegralVO_IntegralResBaseVO_coverageTips;

	//==============3。0二维码相关的数据=============================================================
	private String ThreeQrCodeJoinVO_type = "";
	
	/**
	 * Defaults to "", as do the type, code value and icon fields of this section.
	 */
	private String ThreeQrCodeJoinVO_title = "";
	
	/**
	 * The only field with the ThreeQrCodeJoinVO_ prefix that has no initializer, so it is null on
	 * a default-built instance while its four siblings are "".
	 */
	private String ThreeQrCodeJoinVO_description;
	
	/**
	 * A separate value from RecordVO_codeValue; nothing in this class copies one into the other.
	 */
	private String ThreeQrCodeJoinVO_codeValue = "";
	
	private String ThreeQrCodeJoinVO_iconUrl = "";

	//==============商品真伪相关的数据=============================================================
	private int BarcodeDigitVO_authType = 0;
	/**
	 * Defaults to "", like the title URL and title support fields below.
	 */
	private  String BarcodeDigitVO_title = "";
	private  String  BarcodeDigitVO_titleUrl = "";
	private  String BarcodeDigitVO_titleSupport = "";
	/**
	 * This field and the one below have no initializers, so both are null by default, unlike the
	 * three BarcodeDigitVO_ strings above.
	 */
	private  String BarcodeDigitVO_secTipPicUrl;
	private  String BarcodeDigitVO_netSecurityKnowledge;

	/**
	 * Takes one argument per field in declaration order and assigns each one directly. The field
	 * initializers run first and are then overwritten, so passing null for recordVO_goodsTitle
	 * leaves null rather than "", and passing 0 for recordVO_codeValueStatus leaves 0 rather than
	 * -1. Many arguments of the same type sit next to each other, so a swapped pair still
	 * compiles; match each position to its field.
	 */
	public TheScanResultVO(int id, long recordVO_recordId,
			String recordVO_codeType, String recordVO_goodsTitle,
			String recordVO_goodsSubTitle, String recordVO_goodsDesc,
			String recordVO_goodsPicUrl, String recordVO_goodsBigPicUrl,
			String recordVO_goodsDescExtend, int recordVO_goodsReal,
			String recordVO_goodsRealString, String recordVO_goodsReslSubString,
			String recordVO_copyright, String recordVO_position,
			int recordVO_codeValueStatus, String recordVO_codeValue,
			long recordVO_searchNum, String recordVO_firstSearchTime,
			long recordVO_productId, String recordVO_brandName,
			String recordVO_price, String recordVO_factoryWUrl,
			String recordVO_productWDUrl, long recordVO_commentCount,
			String recordVO_tips, boolean recordVO_refreshCache,
			int recordVO_identifyCodeStatus,
			int recordVO_identifyCodeValidateStatus,
			String recordVO_authString, String securityVO_knowledge,
			boolean securityVO_securityCode,
			String securityVO_checkReturnString,
			boolean securityVO_refreshCache, String securityVO_knowledgeType,
			int integralVO_authType, String integralVO_integralUrl,
			String integralVO_integralTips,
			String integralVO_IntegralResBaseVO_backGroudPicUrl,
			String integralVO_IntegralResBaseVO_titlePicUrl,
			String integralVO_IntegralResBaseVO_coveragePicUrl,
			String integralVO_IntegralResBaseVO_tips,
			String integralVO_IntegralResBaseVO_tipsContent,
			String integralVO_IntegralResBaseVO_coverageTips,
			String threeQrCodeJoinVO_type, String threeQrCodeJoinVO_title,
			String threeQrCodeJoinVO_description,
			String threeQrCodeJoinVO_codeValue,
			String threeQrCodeJoinVO_iconUrl, int barcodeDigitVO_authType,
			String barcodeDigitVO_title, String barcodeDigitVO_titleUrl,
			String barcodeDigitVO_titleSupport,
			String barcodeDigitVO_secTipPicUrl,
			String barcodeDigitVO_netSecurityKnowledge) {
		// Calls Object's no-argument constructor, which the compiler would insert anyway; the
		// field initializers run right after it, before the assignments below.
		super();
		// Only id needs this., because its parameter has exactly the same name; the other
		// parameters start with a lower-case letter and so differ from the upper-case field names.
		this.id = id;
		RecordVO_recordId = recordVO_recordId;
		RecordVO_codeType = recordVO_codeType;
		RecordVO_goodsTitle = recordVO_goodsTitle;
		RecordVO_goodsSubTitle = recordVO_goodsSubTitle;
		RecordVO_goodsDesc = recordVO_goodsDesc;
		RecordVO_goodsPicUrl = recordVO_goodsPicUrl;
		RecordVO_goodsBigPicUrl = recordVO_goodsBigPicUrl;
		RecordVO_goodsDescExtend = recordVO_goodsDescExtend;
		// Copied as given, with no range check on the int.
		RecordVO_goodsReal = recordVO_goodsReal;
		RecordVO_goodsRealString = recordVO_goodsRealString;
		RecordVO_goodsReslSubString = recordVO_goodsReslSubString;
		RecordVO_copyright = recordVO_copyright;
		RecordVO_position = recordVO_position;
		// Replaces the -1 initializer with the argument, whatever its value.
		RecordVO_codeValueStatus = recordVO_codeValueStatus;
		RecordVO_codeValue = recordVO_codeValue;
		RecordVO_searchNum = recordVO_searchNum;
		// Copied as text, so any time format, or null, is stored unchanged.
		RecordVO_firstSearchTime = recordVO_firstSearchTime;
		RecordVO_productId = recordVO_productId;
		RecordVO_brandName = recordVO_brandName;
		RecordVO_price = recordVO_price;
		RecordVO_factoryWUrl = recordVO_factoryWUrl;
		RecordVO_productWDUrl = recordVO_productWDUrl;
		RecordVO_commentCount = recordVO_commentCount;
		RecordVO_tips = recordVO_tips;
		RecordVO_refreshCache = recordVO_refreshCache;
		RecordVO_identifyCodeStatus = recordVO_identifyCodeStatus;
		// Replaces the initializer of 1, so callers who want that value must pass 1 explicitly.
		RecordVO_identifyCodeValidateStatus = recordVO_identifyCodeValidateStatus;
		RecordVO_authString = recordVO_authString;
		SecurityVO_knowledge = securityVO_knowledge;
		SecurityVO_securityCode = securityVO_securityCode;
		SecurityVO_checkReturnString = securityVO_checkReturnString;
		SecurityVO_refreshCache = securityVO_refreshCache;
		// Replaces the "string" default; passing null here leaves the field null.
		SecurityVO_knowledgeType = securityVO_knowledgeType;
		IntegralVO_authType = integralVO_authType;
		IntegralVO_integralUrl = integralVO_integralUrl;
		// Replaces the default prompt text, so the prompt survives only if the caller passes it
		// in.
		IntegralVO_integralTips = integralVO_integralTips;
		IntegralVO_IntegralResBaseVO_backGroudPicUrl = integralVO_IntegralResBaseVO_backGroudPicUrl;
		IntegralVO_IntegralResBaseVO_titlePicUrl = integralVO_IntegralResBaseVO_titlePicUrl;
		IntegralVO_IntegralResBaseVO_coveragePicUrl = integralVO_IntegralResBaseVO_coveragePicUrl;
		IntegralVO_IntegralResBaseVO_tips = integralVO_IntegralResBaseVO_tips;
		IntegralVO_IntegralResBaseVO_tipsContent = integralVO_IntegralResBaseVO_tipsContent;
		IntegralVO_IntegralResBaseVO_coverageTips = integralVO_IntegralResBaseVO_coverageTips;
		// From here on the 3.0 QR code section is filled, then the barcode section, following
		// field declaration order.
		ThreeQrCodeJoinVO_type = threeQrCodeJoinVO_type;
		ThreeQrCodeJoinVO_title = threeQrCodeJoinVO_title;
		ThreeQrCodeJoinVO_description = threeQrCodeJoinVO_description;
		ThreeQrCodeJoinVO_codeValue = threeQrCodeJoinVO_codeValue;
		ThreeQrCodeJoinVO_iconUrl = threeQrCodeJoinVO_iconUrl;
		BarcodeDigitVO_authType = barcodeDigitVO_authType;
		BarcodeDigitVO_title = barcodeDigitVO_title;
		BarcodeDigitVO_titleUrl = barcodeDigitVO_titleUrl;
		BarcodeDigitVO_titleSupport = barcodeDigitVO_titleSupport;
		BarcodeDigitVO_secTipPicUrl = barcodeDigitVO_secTipPicUrl;
		// After this last assignment every field has been set from an argument, so no initializer
		// value remains.
		BarcodeDigitVO_netSecurityKnowledge = barcodeDigitVO_netSecurityKnowledge;
	}

	/**
	 * Leaves every field at its initializer: 0 for id and the other unset ints, false for the
	 * booleans, null for strings without an initializer, and -1, 1, "string", the prompt text or
	 * "" for the rest. Callers then fill the instance through the setters.
	 */
	public TheScanResultVO() {
		// Same explicit call as in the full constructor; the initializers run after it.
		super();
	}

	//id
	public int getId() {
		// Returns 0 until setId or the full constructor has assigned a value.
		return id;
	}
	
	public void setId(int id) {
		// The parameter shadows the field, so this. is required here.
		this.id = id;
	}

	//RecordVO_recordId
	public long getRecordVO_recordId() {
		return RecordVO_recordId;
	}

	public void setRecordVO_recordId(long recordVO_recordId) {
		// Any long is accepted, including 0 and negatives.
		RecordVO_recordId = recordVO_recordId;
	}

	//RecordVO_codeType
	public String getRecordVO_codeType() {
		return RecordVO_codeType;
	}

	public void setRecordVO_codeType(String recordVO_codeType) {
		RecordVO_codeType = recordVO_codeType;
	}

	//RecordVO_goodsTitle
	public String getRecordVO_goodsTitle() {
		// Returns "" on a default-built instance, or null if null was stored.
		return RecordVO_goodsTitle;
	}

	public void setRecordVO_goodsTitle(String recordVO_goodsTitle) {
		RecordVO_goodsTitle = recordVO_goodsTitle;
	}

	//RecordVO_goodsSubTitle
	public String getRecordVO_goodsSubTitle() {
		return RecordVO_goodsSubTitle;
	}

	public void setRecordVO_goodsSubTitle(String recordVO_goodsSubTitle) {
		RecordVO_goodsSubTitle = recordVO_goodsSubTitle;
	}

	//RecordVO_goodsDesc
	public String getRecordVO_goodsDesc() {
		return RecordVO_goodsDesc;
	}

	public void setRecordVO_goodsDesc(String recordVO_goodsDesc) {
		RecordVO_goodsDesc = recordVO_goodsDesc;
	}

	//RecordVO_goodsPicUrl
	public String getRecordVO_goodsPicUrl() {
		return RecordVO_goodsPicUrl;
	}

	public void setRecordVO_goodsPicUrl(String recordVO_goodsPicUrl) {
		RecordVO_goodsPicUrl = recordVO_goodsPicUrl;
	}

	//RecordVO_goodsBigPicUrl
	public String getRecordVO_goodsBigPicUrl() {
		return RecordVO_goodsBigPicUrl;
	}

	public void setRecordVO_goodsBigPicUrl(String recordVO_goodsBigPicUrl) {
		RecordVO_goodsBigPicUrl = recordVO_goodsBigPicUrl;
	}

	//RecordVO_goodsDescExtend
	public String getRecordVO_goodsDescExtend() {
		return RecordVO_goodsDescExtend;
	}

	public void setRecordVO_goodsDescExtend(String recordVO_goodsDescExtend) {
		RecordVO_goodsDescExtend = recordVO_goodsDescExtend;
	}

	//RecordVO_goodsReal
	public int getRecordVO_goodsReal() {
		return RecordVO_goodsReal;
	}

	public void setRecordVO_goodsReal(int recordVO_goodsReal) {
		// Any int is stored; nothing ties it to the string fields that sit beside it.
		RecordVO_goodsReal = recordVO_goodsReal;
	}

	//RecordVO_goodsRealString
	public String getRecordVO_goodsRealString() {
		return RecordVO_goodsRealString;
	}

	public void setRecordVO_goodsRealString(String recordVO_goodsRealString) {
		RecordVO_goodsRealString = recordVO_goodsRealString;
	}

	//RecordVO_goodsReslSubString
	public String getRecordVO_goodsReslSubString() {
		return RecordVO_goodsReslSubString;
	}

	public void setRecordVO_goodsReslSubString(String recordVO_goodsReslSubString) {
		RecordVO_goodsReslSubString = recordVO_goodsReslSubString;
	}

	//RecordVO_copyright
	public String getRecordVO_copyright() {
		return RecordVO_copyright;
	}

	public void setRecordVO_copyright(String recordVO_copyright) {
		RecordVO_copyright = recordVO_copyright;
	}

	//RecordVO_position
	public String getRecordVO_position() {
		return RecordVO_position;
	}

	public void setRecordVO_position(String recordVO_position) {
		RecordVO_position = recordVO_position;
	}

	//RecordVO_codeValueStatus
	public int getRecordVO_codeValueStatus() {
		// Returns -1 on a default-built instance that was never set.
		return RecordVO_codeValueStatus;
	}

	public void setRecordVO_codeValueStatus(int recordVO_codeValueStatus) {
		// Accepts any int, including the negative default; no range is enforced.
		RecordVO_codeValueStatus = recordVO_codeValueStatus;
	}

	//RecordVO_codeValue
	public String getRecordVO_codeValue() {
		return RecordVO_codeValue;
	}

	public void setRecordVO_codeValue(String recordVO_codeValue) {
		RecordVO_codeValue = recordVO_codeValue;
	}

	//RecordVO_searchNum
	public long getRecordVO_searchNum() {
		return RecordVO_searchNum;
	}

	public void setRecordVO_searchNum(long recordVO_searchNum) {
		RecordVO_searchNum = recordVO_searchNum;
	}

	//RecordVO_firstSearchTime
	public String getRecordVO_firstSearchTime() {
		return RecordVO_firstSearchTime;
	}

	public void setRecordVO_firstSearchTime(String recordVO_firstSearchTime) {
		// Stores the text as given; no date parsing or format check happens here.
		RecordVO_firstSearchTime = recordVO_firstSearchTime;
	}

	//RecordVO_productId
	public long getRecordVO_productId() {
		return RecordVO_productId;
	}

	public void setRecordVO_productId(long recordVO_productId) {
		RecordVO_productId = recordVO_productId;
	}

	//RecordVO_brandName
	public String getRecordVO_brandName() {
		return RecordVO_brandName;
	}

	public void setRecordVO_brandName(String recordVO_brandName) {
		RecordVO_brandName = recordVO_brandName;
	}

	//RecordVO_price
	public String getRecordVO_price() {
		return RecordVO_price;
	}

	public void setRecordVO_price(String recordVO_price) {
		// Keeps the price as text, so values such as "12.50" or "" are stored verbatim.
		RecordVO_price = recordVO_price;
	}

	//RecordVO_factoryWUrl
	public String getRecordVO_factoryWUrl() {
		return RecordVO_factoryWUrl;
	}

	public void setRecordVO_factoryWUrl(String recordVO_factoryWUrl) {
		RecordVO_factoryWUrl = recordVO_factoryWUrl;
	}

	//RecordVO_productWDUrl
	public String getRecordVO_productWDUrl() {
		return RecordVO_productWDUrl;
	}

	public void setRecordVO_productWDUrl(String recordVO_productWDUrl) {
		RecordVO_productWDUrl = recordVO_productWDUrl;
	}

	//RecordVO_commentCount
	public long getRecordVO_commentCount() {
		return RecordVO_commentCount;
	}

	public void setRecordVO_commentCount(long recordVO_commentCount) {
		RecordVO_commentCount = recordVO_commentCount;
	}

	//RecordVO_tips
	public String getRecordVO_tips() {
		return RecordVO_tips;
	}

	public void setRecordVO_tips(String recordVO_tips) {
		RecordVO_tips = recordVO_tips;
	}

	//RecordVO_refreshCache
	public boolean isRecordVO_refreshCache() {
		// Uses the is prefix that JavaBeans naming expects for a boolean property, so bean-based
		// tools can pair it with the setter below.
		return RecordVO_refreshCache;
	}

	public void setRecordVO_refreshCache(boolean recordVO_refreshCache) {
		RecordVO_refreshCache = recordVO_refreshCache;
	}

	//RecordVO_identifyCodeStatus
	public int getRecordVO_identifyCodeStatus() {
		return RecordVO_identifyCodeStatus;
	}

	public void setRecordVO_identifyCodeStatus(int recordVO_identifyCodeStatus) {
		RecordVO_identifyCodeStatus = recordVO_identifyCodeStatus;
	}

	//RecordVO_identifyCodeValidateStatus
	public int getRecordVO_identifyCodeValidateStatus() {
		// Returns 1 on a default-built instance, not 0.
		return RecordVO_identifyCodeValidateStatus;
	}

	public void setRecordVO_identifyCodeValidateStatus(
			int recordVO_identifyCodeValidateStatus) {
		// Overwrites the initial 1 with any int, including 0 or negatives.
		RecordVO_identifyCodeValidateStatus = recordVO_identifyCodeValidateStatus;
	}

	//RecordVO_authString
	public String getRecordVO_authString() {
		return RecordVO_authString;
	}

	public void setRecordVO_authString(String recordVO_authString) {
		RecordVO_authString = recordVO_authString;
	}

	//SecurityVO_knowledge
	public String getSecurityVO_knowledge() {
		return SecurityVO_knowledge;
	}

	public void setSecurityVO_knowledge(String securityVO_knowledge) {
		SecurityVO_knowledge = securityVO_knowledge;
	}

	//SecurityVO_securityCode
	public boolean isSecurityVO_securityCode() {
		// Boolean getters in this class use the is prefix, matching the other boolean properties.
		return SecurityVO_securityCode;
	}

	public void setSecurityVO_securityCode(boolean securityVO_securityCode) {
		SecurityVO_securityCode = securityVO_securityCode;
	}

	//SecurityVO_checkReturnString
	public String getSecurityVO_checkReturnString() {
		return SecurityVO_checkReturnString;
	}

	public void setSecurityVO_checkReturnString(String securityVO_checkReturnString) {
		SecurityVO_checkReturnString = securityVO_checkReturnString;
	}

	//SecurityVO_refreshCache
	public boolean isSecurityVO_refreshCache() {
		return SecurityVO_refreshCache;
	}

	public void setSecurityVO_refreshCache(boolean securityVO_refreshCache) {
		// Changes only the security flag; RecordVO_refreshCache is stored separately.
		SecurityVO_refreshCache = securityVO_refreshCache;
	}

	//SecurityVO_knowledgeType
	public String getSecurityVO_knowledgeType() {
		// Returns "string" on a default-built instance until a setter replaces it.
		return SecurityVO_knowledgeType;
	}

	public void setSecurityVO_knowledgeType(String securityVO_knowledgeType) {
		// Accepts null or any text; no set of allowed kinds is checked.
		SecurityVO_knowledgeType = securityVO_knowledgeType;
	}

	//IntegralVO_authType
	public int getIntegralVO_authType() {
		return IntegralVO_authType;
	}

	public void setIntegralVO_authType(int integralVO_authType) {
		IntegralVO_authType = integralVO_authType;
	}

	//IntegralVO_integralUrl
	public String getIntegralVO_integralUrl() {
		return IntegralVO_integralUrl;
	}

	public void setIntegralVO_integralUrl(String integralVO_integralUrl) {
		IntegralVO_integralUrl = integralVO_integralUrl;
	}

	//IntegralVO_integralTips
	public String getIntegralVO_integralTips() {
		// Returns the default prompt on a default-built instance unless it has been replaced.
		return IntegralVO_integralTips;
	}

	public void setIntegralVO_integralTips(String integralVO_integralTips) {
		// Storing null or "" removes the default prompt, and nothing in this class restores it.
		IntegralVO_integralTips = integralVO_integralTips;
	}

	//IntegralVO_IntegralResBaseVO_backGroudPicUrl
	public String getIntegralVO_IntegralResBaseVO_backGroudPicUrl() {
		// Returns null unless a value has been set, since the field has no initializer.
		return IntegralVO_IntegralResBaseVO_backGroudPicUrl;
	}

	public void setIntegralVO_IntegralResBaseVO_backGroudPicUrl(
			String integralVO_IntegralResBaseVO_backGroudPicUrl) {
		IntegralVO_IntegralResBaseVO_backGroudPicUrl = integralVO_IntegralResBaseVO_backGroudPicUrl;
	}

	//IntegralVO_IntegralResBaseVO_titlePicUrl
	public String getIntegralVO_IntegralResBaseVO_titlePicUrl() {
		return IntegralVO_IntegralResBaseVO_titlePicUrl;
	}

	public void setIntegralVO_IntegralResBaseVO_titlePicUrl(
			String integralVO_IntegralResBaseVO_titlePicUrl) {
		IntegralVO_IntegralResBaseVO_titlePicUrl = integralVO_IntegralResBaseVO_titlePicUrl;
	}

	//IntegralVO_IntegralResBaseVO_coveragePicUrl
	public String getIntegralVO_IntegralResBaseVO_coveragePicUrl() {
		return IntegralVO_IntegralResBaseVO_coveragePicUrl;
	}

	public void setIntegralVO_IntegralResBaseVO_coveragePicUrl(
			String integralVO_IntegralResBaseVO_coveragePicUrl) {
		IntegralVO_IntegralResBaseVO_coveragePicUrl = integralVO_IntegralResBaseVO_coveragePicUrl;
	}

	//IntegralVO_IntegralResBaseVO_tips
	public String getIntegralVO_IntegralResBaseVO_tips() {
		return IntegralVO_IntegralResBaseVO_tips;
	}

	public void setIntegralVO_IntegralResBaseVO_tips(
			String integralVO_IntegralResBaseVO_tips) {
		IntegralVO_IntegralResBaseVO_tips = integralVO_IntegralResBaseVO_tips;
	}

	//IntegralVO_IntegralResBaseVO_tipsContent
	public String getIntegralVO_IntegralResBaseVO_tipsContent() {
		return IntegralVO_IntegralResBaseVO_tipsContent;
	}

	public void setIntegralVO_IntegralResBaseVO_tipsContent(
			String integralVO_IntegralResBaseVO_tipsContent) {
		IntegralVO_IntegralResBaseVO_tipsContent = integralVO_IntegralResBaseVO_tipsContent;
	}

	//IntegralVO_IntegralResBaseVO_coverageTips
	public String getIntegralVO_IntegralResBaseVO_coverageTips() {
		// Null by default, like the other IntegralVO_IntegralResBaseVO_ fields.
		return IntegralVO_IntegralResBaseVO_coverageTips;
	}

	public void setIntegralVO_IntegralResBaseVO_coverageTips(
			String integralVO_IntegralResBaseVO_coverageTips) {
		IntegralVO_IntegralResBaseVO_coverageTips = integralVO_IntegralResBaseVO_coverageTips;
	}

	//ThreeQrCodeJoinVO_type
	public String getThreeQrCodeJoinVO_type() {
		return ThreeQrCodeJoinVO_type;
	}

	public void setThreeQrCodeJoinVO_type(String threeQrCodeJoinVO_type) {
		ThreeQrCodeJoinVO_type = threeQrCodeJoinVO_type;
	}

	//ThreeQrCodeJoinVO_title
	public String getThreeQrCodeJoinVO_title() {
		return ThreeQrCodeJoinVO_title;
	}

	public void setThreeQrCodeJoinVO_title(String threeQrCodeJoinVO_title) {
		ThreeQrCodeJoinVO_title = threeQrCodeJoinVO_title;
	}

	//ThreeQrCodeJoinVO_description
	public String getThreeQrCodeJoinVO_description() {
		// Can return null even on a default-built instance, unlike the other ThreeQrCodeJoinVO_
		// getters, which return "".
		return ThreeQrCodeJoinVO_description;
	}

	public void setThreeQrCodeJoinVO_description(
			String threeQrCodeJoinVO_description) {
		ThreeQrCodeJoinVO_description = threeQrCodeJoinVO_description;
	}

	//ThreeQrCodeJoinVO_codeValue
	public String getThreeQrCodeJoinVO_codeValue() {
		return ThreeQrCodeJoinVO_codeValue;
	}

	public void setThreeQrCodeJoinVO_codeValue(String threeQrCodeJoinVO_codeValue) {
		// Independent of setRecordVO_codeValue; setting one does not change the other.
		ThreeQrCodeJoinVO_codeValue = threeQrCodeJoinVO_codeValue;
	}

	//ThreeQrCodeJoinVO_iconUrl
	public String getThreeQrCodeJoinVO_iconUrl() {
		return ThreeQrCodeJoinVO_iconUrl;
	}

	public void setThreeQrCodeJoinVO_iconUrl(String threeQrCodeJoinVO_iconUrl) {
		ThreeQrCodeJoinVO_iconUrl = threeQrCodeJoinVO_iconUrl;
	}

	//BarcodeDigitVO_authType
	public int getBarcodeDigitVO_authType() {
		// Returns 0 unless set, from the explicit initializer.
		return BarcodeDigitVO_authType;
	}

	public void setBarcodeDigitVO_authType(int barcodeDigitVO_authType) {
		// Any int is stored; no range is checked.
		BarcodeDigitVO_authType = barcodeDigitVO_authType;
	}

	//BarcodeDigitVO_title
	public String getBarcodeDigitVO_title() {
		return BarcodeDigitVO_title;
	}

	public void setBarcodeDigitVO_title(String barcodeDigitVO_title) {
		BarcodeDigitVO_title = barcodeDigitVO_title;
	}

	//BarcodeDigitVO_titleUrl
	public String getBarcodeDigitVO_titleUrl() {
		return BarcodeDigitVO_titleUrl;
	}

	public void setBarcodeDigitVO_titleUrl(String barcodeDigitVO_titleUrl) {
		BarcodeDigitVO_titleUrl = barcodeDigitVO_titleUrl;
	}

	//BarcodeDigitVO_titleSupport
	public String getBarcodeDigitVO_titleSupport() {
		return BarcodeDigitVO_titleSupport;
	}

	public void setBarcodeDigitVO_titleSupport(String barcodeDigitVO_titleSupport) {
		BarcodeDigitVO_titleSupport = barcodeDigitVO_titleSupport;
	}

	//BarcodeDigitVO_secTipPicUrl
	public String getBarcodeDigitVO_secTipPicUrl() {
		// Returns null unless a value has been set.
		return BarcodeDigitVO_secTipPicUrl;
	}

	public void setBarcodeDigitVO_secTipPicUrl(String barcodeDigitVO_secTipPicUrl) {
		BarcodeDigitVO_secTipPicUrl = barcodeDigitVO_secTipPicUrl;
	}

	//BarcodeDigitVO_netSecurityKnowledge
	public String getBarcodeDigitVO_netSecurityKnowledge() {
		// Returns null on a default-built instance, since the field has no initializer.
		return BarcodeDigitVO_netSecurityKnowledge;
	}

	public void setBarcodeDigitVO_netSecurityKnowledge(
			String barcodeDigitVO_netSecurityKnowledge) {
		// Stores the text as given; null is accepted.
		BarcodeDigitVO_netSecurityKnowledge = barcodeDigitVO_netSecurityKnowledge;
	}

	/**
	 * Overrides Object.toString, whose default gives only the class name and a hash code.
	 */
	@Override
	public String toString() {
		// Builds the text by string concatenation in field declaration order. String fields are
		// wrapped in single quotes, while numbers and booleans are not, and a null String appears
		// as the word null inside the quotes. For example, a default-built instance starts with
		// TheScanResultVO{id=0, RecordVO_recordId=0, RecordVO_codeType='null',
		// RecordVO_goodsTitle=''.
		return "TheScanResultVO{" +
				"id=" + id +
				", RecordVO_recordId=" + RecordVO_recordId +
				", RecordVO_codeType='" + RecordVO_codeType + '\'' +
				", RecordVO_goodsTitle='" + RecordVO_goodsTitle + '\'' +
				", RecordVO_goodsSubTitle='" + RecordVO_goodsSubTitle + '\'' +
				", RecordVO_goodsDesc='" + RecordVO_goodsDesc + '\'' +
				", RecordVO_goodsPicUrl='" + RecordVO_goodsPicUrl + '\'' +
				", RecordVO_goodsBigPicUrl='" + RecordVO_goodsBigPicUrl + '\'' +
				", RecordVO_goodsDescExtend='" + RecordVO_goodsDescExtend + '\'' +
				", RecordVO_goodsReal=" + RecordVO_goodsReal +
				", RecordVO_goodsRealString='" + RecordVO_goodsRealString + '\'' +
				", RecordVO_goodsReslSubString='" + RecordVO_goodsReslSubString + '\'' +
				", RecordVO_copyright='" + RecordVO_copyright + '\'' +
				", RecordVO_position='" + RecordVO_position + '\'' +
				", RecordVO_codeValueStatus=" + RecordVO_codeValueStatus +
				", RecordVO_codeValue='" + RecordVO_codeValue + '\'' +
				", RecordVO_searchNum=" + RecordVO_searchNum +
				", RecordVO_firstSearchTime='" + RecordVO_firstSearchTime + '\'' +
				", RecordVO_productId=" + RecordVO_productId +
				", RecordVO_brandName='" + RecordVO_brandName + '\'' +
				", RecordVO_price='" + RecordVO_price + '\'' +
				", RecordVO_factoryWUrl='" + RecordVO_factoryWUrl + '\'' +
				", RecordVO_productWDUrl='" + RecordVO_productWDUrl + '\'' +
				", RecordVO_commentCount=" + RecordVO_commentCount +
				", RecordVO_tips='" + RecordVO_tips + '\'' +
				", RecordVO_refreshCache=" + RecordVO_refreshCache +
				", RecordVO_identifyCodeStatus=" + RecordVO_identifyCodeStatus +
				", RecordVO_identifyCodeValidateStatus=" + RecordVO_identifyCodeValidateStatus +
				", RecordVO_authString='" + RecordVO_authString + '\'' +
				", SecurityVO_knowledge='" + SecurityVO_knowledge + '\'' +
				", SecurityVO_securityCode=" + SecurityVO_securityCode +
				", SecurityVO_checkReturnString='" + SecurityVO_checkReturnString + '\'' +
				", SecurityVO_refreshCache=" + SecurityVO_refreshCache +
				", SecurityVO_knowledgeType='" + SecurityVO_knowledgeType + '\'' +
				", IntegralVO_authType=" + IntegralVO_authType +
				", IntegralVO_integralUrl='" + IntegralVO_integralUrl + '\'' +
				", IntegralVO_integralTips='" + IntegralVO_integralTips + '\'' +
				", IntegralVO_IntegralResBaseVO_backGroudPicUrl='" + IntegralVO_IntegralResBaseVO_backGroudPicUrl + '\'' +
				", IntegralVO_IntegralResBaseVO_titlePicUrl='" + IntegralVO_IntegralResBaseVO_titlePicUrl + '\'' +
				", IntegralVO_IntegralResBaseVO_coveragePicUrl='" + IntegralVO_IntegralResBaseVO_coveragePicUrl + '\'' +
				", IntegralVO_IntegralResBaseVO_tips='" + IntegralVO_IntegralResBaseVO_tips + '\'' +
				", IntegralVO_IntegralResBaseVO_tipsContent='" + IntegralVO_IntegralResBaseVO_tipsContent + '\'' +
				", IntegralVO_IntegralResBaseVO_coverageTips='" + IntegralVO_IntegralResBaseVO_coverageTips + '\'' +
				", ThreeQrCodeJoinVO_type='" + ThreeQrCodeJoinVO_type + '\'' +
				", ThreeQrCodeJoinVO_title='" + ThreeQrCodeJoinVO_title + '\'' +
				", ThreeQrCodeJoinVO_description='" + ThreeQrCodeJoinVO_description + '\'' +
				", ThreeQrCodeJoinVO_codeValue='" + ThreeQrCodeJoinVO_codeValue + '\'' +
				", ThreeQrCodeJoinVO_iconUrl='" + ThreeQrCodeJoinVO_iconUrl + '\'' +
				", BarcodeDigitVO_authType=" + BarcodeDigitVO_authType +
				", BarcodeDigitVO_title='" + BarcodeDigitVO_title + '\'' +
				", BarcodeDigitVO_titleUrl='" + BarcodeDigitVO_titleUrl + '\'' +
				", BarcodeDigitVO_titleSupport='" + BarcodeDigitVO_titleSupport + '\'' +
				", BarcodeDigitVO_secTipPicUrl='" + BarcodeDigitVO_secTipPicUrl + '\'' +
				", BarcodeDigitVO_netSecurityKnowledge='" + BarcodeDigitVO_netSecurityKnowledge + '\'' +
				'}';
	}
}
