/*
 * A serializable value object holding one scan-history record; the @Table annotation binds it to
 * the name NewScanHistoryVO2. Instead of nesting other objects, it keeps fields from several
 * groups side by side in one flat class, each with a prefix: QR join data, barcode digit data,
 * buy-record counts, scan address, a single digit entry and integral data. It has no logic of its
 * own. Callers either build it empty and fill it through setters, or pass all values at once to
 * the long constructor. toString prints every field in declaration order.
 */
package com.fenriro.app.vo;

import com.fenriro.app.afinal.annotation.sqlite.Table;
import com.fenriro.app.vo.base.DigitVO;

import java.io.Serializable;
import java.util.List;

/**
 * 扫描记录的vo类
 */
@Table(name = "NewScanHistoryVO2")
public class ScanHistoryVO implements Serializable {

    /**
     * Row identifier read and written through get_id/set_id; it has no declared default, so an
     * object built with the no-arg constructor holds 0 until set.
     */
    private int _id;
    /**
     * Record number kept apart from _id; both are plain values, and this class never compares or
     * links them.
     */
    private long recordId;
    private String codeType;
    private String goodsTitle;
    private String goodsSubTitle;
    private String goodsDesc;
    private String goodsPicUrl;
    private String goodsBigPicUrl;
    private String goodsDescExtend;
    /**
     * Numeric form of the goods check result, with goodsRealString beside it as text; nothing here
     * keeps the two in step, so a caller that changes one must change the other.
     */
    private int goodsReal;
    private String goodsRealString;
    private String position;
    /**
     * Starts at -1 rather than Java's implicit 0 when the no-arg constructor is used; the all-args
     * constructor replaces it with whatever value is passed.
     */
    private int codeValueStatus = -1;
    private String codeValue;
    /**
     * Explicitly 0, the same value a long field gets anyway; setSearchNum takes any long,
     * including negatives.
     */
    private long searchNum = 0;
    private String firstSearchTime;
    private long productId;
    private String brandName;
    private String tips;
    /**
     * Starts as an empty string, so a no-arg instance never returns null from getPrice until a
     * caller sets null, either through the setter or the all-args constructor.
     */
    private String price = "";
    /**
     * Both flags default to false; the explicit initialisers repeat the Java default and matter
     * only if someone changes them.
     */
    private boolean refreshCache = false;
    private boolean isSelfScan = false;

    // ThreeQrCodeJoinVO
    private String ThreeQrCodeJoinVO_title;
    /**
     * Fields in this group and the groups below keep the other object's name as a prefix, so
     * related values stay grouped even though they all sit at one level.
     */
    private String ThreeQrCodeJoinVO_description;
    private String ThreeQrCodeJoinVO_codeValue;
    /**
     * The only int in the QR join group; the strings around it are not initialised and stay null
     * until set.
     */
    private int ThreeQrCodeJoinVO_type;
    private String ThreeQrCodeJoinVO_iconUrl;
    private String ThreeQrCodeJoinVO_displayContents;

    // BarcodeDigitVO
    private int BarcodeDigitVO_authType = 0;
    /**
     * The barcode digit strings start empty rather than null, unlike the QR join strings above, so
     * code reading a no-arg instance sees "" here and null there.
     */
    private String BarcodeDigitVO_title = "";
    private String BarcodeDigitVO_titleUrl = "";
    private String BarcodeDigitVO_titleSupport = "";
    private String BarcodeDigitVO_authMsg = "";
    /**
     * Stored by reference: the constructor and setter keep the list they receive, and the getter
     * hands back that same list, so changes made through any of those references show up in this
     * object. When the object is serialized, this list and its DigitVO elements are written with
     * it.
     */
    private List<DigitVO> BarcodeDigitVO_digitVOList;

    // BuyRecordLogVO
    private long BuyRecordLogVO_flag1Count = 0;
    /**
     * The three counters start at 0 and take any long; no code here checks that they are
     * non-negative or relate to each other.
     */
    private long BuyRecordLogVO_flag2Count = 0;
    private long BuyRecordLogVO_flag3Count = 0;

    // ScanAddressVO
    private long ScanAddressVO_userId;
    /**
     * Date and position are kept as free-form strings; no format is checked or parsed in this
     * class.
     */
    private String ScanAddressVO_scanDate;
    private String ScanAddressVO_position;

    // DigitVO 数码防伪内的数码防伪信息
    private int DigitVO_authType = 0;
    /**
     * A single digit value held beside the list in BarcodeDigitVO_digitVOList; the class does not
     * check that the two agree.
     */
    private String DigitVO_digitValue;

    // IntegralVO
    private int IntegralVO_authType = 0;
    /**
     * Explicit null, the same as the implicit default for a reference field.
     */
    private String IntegralVO_integralUrl = null;
    /**
     * The remaining integral strings start null; only IntegralVO_authType has a non-null default
     * (0).
     */
    private String IntegralVO_backGroudPicUrl;
    private String IntegralVO_titlePicUrl;
    private String IntegralVO_coveragePicUrl;
    private String IntegralVO_tips;
    private String IntegralVO_coverageTips;

    /**
     * Leaves every field at its declared default: codeValueStatus is -1, price and the barcode
     * strings are "", the counters and auth types are 0, the booleans are false, and all other
     * references are null. Callers that use this constructor must fill values through setters
     * afterwards.
     */
    public ScanHistoryVO() {

    }


    /**
     * Takes 49 positional parameters and copies each one into the field of the same name; no value
     * is checked or defaulted. Many neighbouring parameters share the type String or long, so
     * passing two of them in the wrong order still compiles and silently swaps the fields. Passing
     * null here replaces the non-null declared defaults, for example price becomes null instead of
     * "".
     */
    public ScanHistoryVO(int _id, long recordId, String codeType,
                         String goodsTitle, String goodsSubTitle, String goodsDesc,
                         String goodsPicUrl, String goodsBigPicUrl,
                         String goodsDescExtend, int goodsReal, String goodsRealString,
                         String position, int codeValueStatus,
                         String codeValue, long searchNum, String firstSearchTime,
                         long productId, String brandName, String tips, String price,
                         boolean refreshCache, boolean isSelfScan,
                         String ThreeQrCodeJoinVO_title, String ThreeQrCodeJoinVO_description, String ThreeQrCodeJoinVO_codeValue,
                         int ThreeQrCodeJoinVO_type, String ThreeQrCodeJoinVO_iconUrl, String ThreeQrCodeJoinVO_displayContents,
                         int BarcodeDigitVO_authType, String BarcodeDigitVO_title, String BarcodeDigitVO_titleUrl,
                         String BarcodeDigitVO_titleSupport, String BarcodeDigitVO_authMsg, List<DigitVO> BarcodeDigitVO_digitVOList,
                         long BuyRecordLogVO_flag1Count, long BuyRecordLogVO_flag2Count, long BuyRecordLogVO_flag3Count,
                         long ScanAddressVO_userId, String ScanAddressVO_scanDate, String ScanAddressVO_position,
                         int DigitVO_authType, String DigitVO_digitValue,
                         int IntegralVO_authType, String IntegralVO_integralUrl, String IntegralVO_backGroudPicUrl, String IntegralVO_titlePicUrl,
                         String IntegralVO_coveragePicUrl, String IntegralVO_tips, String IntegralVO_coverageTips) {
        super();
        this._id = _id;
        this.recordId = recordId;
        this.codeType = codeType;
        this.goodsTitle = goodsTitle;
        this.goodsSubTitle = goodsSubTitle;
        this.goodsDesc = goodsDesc;
        this.goodsPicUrl = goodsPicUrl;
        this.goodsBigPicUrl = goodsBigPicUrl;
        this.goodsDescExtend = goodsDescExtend;
        this.goodsReal = goodsReal;
        this.goodsRealString = goodsRealString;
        this.position = position;
        // This overwrites the -1 default; passing 0 here stores 0, and afterwards nothing can tell
        // that value apart from a deliberately set status.
        this.codeValueStatus = codeValueStatus;
        this.codeValue = codeValue;
        this.searchNum = searchNum;
        this.firstSearchTime = firstSearchTime;
        this.productId = productId;
        this.brandName = brandName;
        this.tips = tips;
        // Whatever comes in is stored unchanged, including null, so the empty-string guarantee
        // from the field initialiser holds only for the no-arg constructor.
        this.price = price;
        this.refreshCache = refreshCache;
        this.isSelfScan = isSelfScan;

        // ThreeQrCodeJoinVO
        this.ThreeQrCodeJoinVO_title = ThreeQrCodeJoinVO_title;
        this.ThreeQrCodeJoinVO_description = ThreeQrCodeJoinVO_description;
        this.ThreeQrCodeJoinVO_codeValue = ThreeQrCodeJoinVO_codeValue;
        this.ThreeQrCodeJoinVO_type = ThreeQrCodeJoinVO_type;
        this.ThreeQrCodeJoinVO_iconUrl = ThreeQrCodeJoinVO_iconUrl;
        this.ThreeQrCodeJoinVO_displayContents = ThreeQrCodeJoinVO_displayContents;

        // BarcodeDigitVO
        this.BarcodeDigitVO_authType = BarcodeDigitVO_authType;
        this.BarcodeDigitVO_title = BarcodeDigitVO_title;
        this.BarcodeDigitVO_titleUrl = BarcodeDigitVO_titleUrl;
        this.BarcodeDigitVO_titleSupport = BarcodeDigitVO_titleSupport;
        this.BarcodeDigitVO_authMsg = BarcodeDigitVO_authMsg;
        // The caller's list itself is kept, not a copy; if the caller later changes that list,
        // this object changes with it.
        this.BarcodeDigitVO_digitVOList = BarcodeDigitVO_digitVOList;

        // BuyRecordLogVO
        this.BuyRecordLogVO_flag1Count = BuyRecordLogVO_flag1Count;
        this.BuyRecordLogVO_flag2Count = BuyRecordLogVO_flag2Count;
        this.BuyRecordLogVO_flag3Count = BuyRecordLogVO_flag3Count;

        // ScanAddressVO
        this.ScanAddressVO_userId = ScanAddressVO_userId;
        this.ScanAddressVO_scanDate = ScanAddressVO_scanDate;
        this.ScanAddressVO_position = ScanAddressVO_position;

        // DigitVO
        this.DigitVO_authType = DigitVO_authType;
        this.DigitVO_digitValue = DigitVO_digitValue;

        // IntegralVO
        this.IntegralVO_authType = IntegralVO_authType;
        this.IntegralVO_integralUrl = IntegralVO_integralUrl;
        this.IntegralVO_backGroudPicUrl = IntegralVO_backGroudPicUrl;
        this.IntegralVO_titlePicUrl = IntegralVO_titlePicUrl;
        this.IntegralVO_coveragePicUrl = IntegralVO_coveragePicUrl;
        this.IntegralVO_tips = IntegralVO_tips;
        this.IntegralVO_coverageTips = IntegralVO_coverageTips;
    }

    /**
     * The underscore name comes from the field _id and differs from the camel-case style used by
     * the other accessors.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsSubTitle() {
        return goodsSubTitle;
    }

    public void setGoodsSubTitle(String goodsSubTitle) {
        this.goodsSubTitle = goodsSubTitle;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getGoodsBigPicUrl() {
        return goodsBigPicUrl;
    }

    public void setGoodsBigPicUrl(String goodsBigPicUrl) {
        this.goodsBigPicUrl = goodsBigPicUrl;
    }

    public String getGoodsDescExtend() {
        return goodsDescExtend;
    }

    public void setGoodsDescExtend(String goodsDescExtend) {
        this.goodsDescExtend = goodsDescExtend;
    }

    public int getGoodsReal() {
        return goodsReal;
    }

    public void setGoodsReal(int goodsReal) {
        this.goodsReal = goodsReal;
    }

    public String getGoodsRealString() {
        return goodsRealString;
    }

    public void setGoodsRealString(String goodsRealString) {
        this.goodsRealString = goodsRealString;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getCodeValueStatus() {
        return codeValueStatus;
    }

    public void setCodeValueStatus(int codeValueStatus) {
        this.codeValueStatus = codeValueStatus;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public long getSearchNum() {
        return searchNum;
    }

    public void setSearchNum(long searchNum) {
        this.searchNum = searchNum;
    }

    public String getFirstSearchTime() {
        return firstSearchTime;
    }

    public void setFirstSearchTime(String firstSearchTime) {
        this.firstSearchTime = firstSearchTime;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Boolean accessors use the is- prefix, so a bean-style reader sees properties named
     * refreshCache and selfScan.
     */
    public boolean isRefreshCache() {
        return refreshCache;
    }

    public void setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
    }

    public boolean isSelfScan() {
        return isSelfScan;
    }

    /**
     * The field is named isSelfScan, but the accessor pair isSelfScan/setSelfScan exposes it as
     * selfScan, so the field name and the property name differ.
     */
    public void setSelfScan(boolean isSelfScan) {
        this.isSelfScan = isSelfScan;
    }

    // getter/setter ThreeQrCodeJoinVO

    public String getThreeQrCodeJoinVO_title() {
        return ThreeQrCodeJoinVO_title;
    }

    /**
     * The parameter starts with a lowercase letter and the field with an uppercase one; Java
     * treats them as different names, so the assignment reaches the field.
     */
    public void setThreeQrCodeJoinVO_title(String threeQrCodeJoinVO_title) {
        this.ThreeQrCodeJoinVO_title = threeQrCodeJoinVO_title;
    }

    public String getThreeQrCodeJoinVO_description() {
        return ThreeQrCodeJoinVO_description;
    }

    public void setThreeQrCodeJoinVO_description(String threeQrCodeJoinVO_description) {
        this.ThreeQrCodeJoinVO_description = threeQrCodeJoinVO_description;
    }

    public String getThreeQrCodeJoinVO_codeValue() {
        return ThreeQrCodeJoinVO_codeValue;
    }

    public void setThreeQrCodeJoinVO_codeValue(String threeQrCodeJoinVO_codeValue) {
        this.ThreeQrCodeJoinVO_codeValue = threeQrCodeJoinVO_codeValue;
    }

    public int getThreeQrCodeJoinVO_type() {
        return ThreeQrCodeJoinVO_type;
    }

    public void setThreeQrCodeJoinVO_type(int threeQrCodeJoinVO_type) {
        this.ThreeQrCodeJoinVO_type = threeQrCodeJoinVO_type;
    }

    public String getThreeQrCodeJoinVO_iconUrl() {
        return ThreeQrCodeJoinVO_iconUrl;
    }

    public void setThreeQrCodeJoinVO_iconUrl(String threeQrCodeJoinVO_iconUrl) {
        this.ThreeQrCodeJoinVO_iconUrl = threeQrCodeJoinVO_iconUrl;
    }

    public String getThreeQrCodeJoinVO_displayContents() {
        return ThreeQrCodeJoinVO_displayContents;
    }

    public void setThreeQrCodeJoinVO_displayContents(String threeQrCodeJoinVO_displayContents) {
        this.ThreeQrCodeJoinVO_displayContents = threeQrCodeJoinVO_displayContents;
    }

    public int getBarcodeDigitVO_authType() {
        return BarcodeDigitVO_authType;
    }

    public void setBarcodeDigitVO_authType(int barcodeDigitVO_authType) {
        // No this. prefix is needed here only because the parameter barcodeDigitVO_authType
        // differs in case from the field; if the parameter were renamed to match the field
        // exactly, this line would assign the parameter to itself and leave the field unchanged.
        BarcodeDigitVO_authType = barcodeDigitVO_authType;
    }

    public String getBarcodeDigitVO_title() {
        return BarcodeDigitVO_title;
    }

    public void setBarcodeDigitVO_title(String barcodeDigitVO_title) {
        BarcodeDigitVO_title = barcodeDigitVO_title;
    }

    public String getBarcodeDigitVO_titleUrl() {
        return BarcodeDigitVO_titleUrl;
    }

    public void setBarcodeDigitVO_titleUrl(String barcodeDigitVO_titleUrl) {
        BarcodeDigitVO_titleUrl = barcodeDigitVO_titleUrl;
    }

    public String getBarcodeDigitVO_titleSupport() {
        return BarcodeDigitVO_titleSupport;
    }

    public void setBarcodeDigitVO_titleSupport(String barcodeDigitVO_titleSupport) {
        BarcodeDigitVO_titleSupport = barcodeDigitVO_titleSupport;
    }

    public String getBarcodeDigitVO_authMsg() {
        return BarcodeDigitVO_authMsg;
    }

    public void setBarcodeDigitVO_authMsg(String barcodeDigitVO_authMsg) {
        BarcodeDigitVO_authMsg = barcodeDigitVO_authMsg;
    }

    /**
     * Returns the stored list itself, which may be null when the object came from the no-arg
     * constructor and no setter has run yet.
     */
    public List<DigitVO> getBarcodeDigitVO_digitVOList() {
        return BarcodeDigitVO_digitVOList;
    }

    /**
     * Replaces the reference without copying; passing null clears the list.
     */
    public void setBarcodeDigitVO_digitVOList(List<DigitVO> barcodeDigitVO_digitVOList) {
        BarcodeDigitVO_digitVOList = barcodeDigitVO_digitVOList;
    }

    public long getBuyRecordLogVO_flag1Count() {
        return BuyRecordLogVO_flag1Count;
    }

    /**
     * Accepts any long without validation; the three flag counters are independent and none is
     * derived from the others.
     */
    public void setBuyRecordLogVO_flag1Count(long buyRecordLogVO_flag1Count) {
        BuyRecordLogVO_flag1Count = buyRecordLogVO_flag1Count;
    }

    public long getBuyRecordLogVO_flag2Count() {
        return BuyRecordLogVO_flag2Count;
    }

    public void setBuyRecordLogVO_flag2Count(long buyRecordLogVO_flag2Count) {
        BuyRecordLogVO_flag2Count = buyRecordLogVO_flag2Count;
    }

    public long getBuyRecordLogVO_flag3Count() {
        return BuyRecordLogVO_flag3Count;
    }

    public void setBuyRecordLogVO_flag3Count(long buyRecordLogVO_flag3Count) {
        BuyRecordLogVO_flag3Count = buyRecordLogVO_flag3Count;
    }

    public long getScanAddressVO_userId() {
        return ScanAddressVO_userId;
    }

    /**
     * Same pattern as the groups above: the unqualified field name on the left resolves to the
     * field because the parameter name starts in lower case.
     */
    public void setScanAddressVO_userId(long scanAddressVO_userId) {
        ScanAddressVO_userId = scanAddressVO_userId;
    }

    public String getScanAddressVO_scanDate() {
        return ScanAddressVO_scanDate;
    }

    public void setScanAddressVO_scanDate(String scanAddressVO_scanDate) {
        ScanAddressVO_scanDate = scanAddressVO_scanDate;
    }

    public String getScanAddressVO_position() {
        return ScanAddressVO_position;
    }

    public void setScanAddressVO_position(String scanAddressVO_position) {
        ScanAddressVO_position = scanAddressVO_position;
    }

    public int getDigitVO_authType() {
        return DigitVO_authType;
    }

    public void setDigitVO_authType(int digitVO_authType) {
        DigitVO_authType = digitVO_authType;
    }

    public String getDigitVO_digitValue() {
        return DigitVO_digitValue;
    }

    /**
     * Stores the single digit string as given; nothing links it to the elements of
     * BarcodeDigitVO_digitVOList.
     */
    public void setDigitVO_digitValue(String digitVO_digitValue) {
        DigitVO_digitValue = digitVO_digitValue;
    }

    public int getIntegralVO_authType() {
        return IntegralVO_authType;
    }

    public void setIntegralVO_authType(int integralVO_authType) {
        IntegralVO_authType = integralVO_authType;
    }

    public String getIntegralVO_integralUrl() {
        return IntegralVO_integralUrl;
    }

    /**
     * Null is allowed and matches the field's declared initial value.
     */
    public void setIntegralVO_integralUrl(String integralVO_integralUrl) {
        IntegralVO_integralUrl = integralVO_integralUrl;
    }

    public String getIntegralVO_backGroudPicUrl() {
        return IntegralVO_backGroudPicUrl;
    }

    public void setIntegralVO_backGroudPicUrl(String integralVO_backGroudPicUrl) {
        IntegralVO_backGroudPicUrl = integralVO_backGroudPicUrl;
    }

    public String getIntegralVO_titlePicUrl() {
        return IntegralVO_titlePicUrl;
    }

    public void setIntegralVO_titlePicUrl(String integralVO_titlePicUrl) {
        IntegralVO_titlePicUrl = integralVO_titlePicUrl;
    }

    public String getIntegralVO_coveragePicUrl() {
        return IntegralVO_coveragePicUrl;
    }

    public void setIntegralVO_coveragePicUrl(String integralVO_coveragePicUrl) {
        IntegralVO_coveragePicUrl = integralVO_coveragePicUrl;
    }

    public String getIntegralVO_tips() {
        return IntegralVO_tips;
    }

    public void setIntegralVO_tips(String integralVO_tips) {
        IntegralVO_tips = integralVO_tips;
    }

    public String getIntegralVO_coverageTips() {
        return IntegralVO_coverageTips;
    }

    public void setIntegralVO_coverageTips(String integralVO_coverageTips) {
        IntegralVO_coverageTips = integralVO_coverageTips;
    }

    /**
     * Prints every field as name=value, in the order the fields are declared, so a new field must
     * also be added here to appear in the output.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an empty string prints as '' and a null
        // one as 'null'; for example a no-arg instance shows price='' and goodsTitle='null'. The
        // list field is not quoted and uses the list's own toString, which prints null when no
        // list is set. Primitive fields print bare, for example codeValueStatus=-1 for a fresh
        // no-arg instance.
        return "ScanHistoryVO{" +
                "_id=" + _id +
                ", recordId=" + recordId +
                ", codeType='" + codeType + '\'' +
                ", goodsTitle='" + goodsTitle + '\'' +
                ", goodsSubTitle='" + goodsSubTitle + '\'' +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", goodsPicUrl='" + goodsPicUrl + '\'' +
                ", goodsBigPicUrl='" + goodsBigPicUrl + '\'' +
                ", goodsDescExtend='" + goodsDescExtend + '\'' +
                ", goodsReal=" + goodsReal +
                ", goodsRealString='" + goodsRealString + '\'' +
                ", position='" + position + '\'' +
                ", codeValueStatus=" + codeValueStatus +
                ", codeValue='" + codeValue + '\'' +
                ", searchNum=" + searchNum +
                ", firstSearchTime='" + firstSearchTime + '\'' +
                ", productId=" + productId +
                ", brandName='" + brandName + '\'' +
                ", tips='" + tips + '\'' +
                ", price='" + price + '\'' +
                ", refreshCache=" + refreshCache +
                ", isSelfScan=" + isSelfScan +
                ", ThreeQrCodeJoinVO_title='" + ThreeQrCodeJoinVO_title + '\'' +
                ", ThreeQrCodeJoinVO_description='" + ThreeQrCodeJoinVO_description + '\'' +
                ", ThreeQrCodeJoinVO_codeValue='" + ThreeQrCodeJoinVO_codeValue + '\'' +
                ", ThreeQrCodeJoinVO_type=" + ThreeQrCodeJoinVO_type +
                ", ThreeQrCodeJoinVO_iconUrl='" + ThreeQrCodeJoinVO_iconUrl + '\'' +
                ", ThreeQrCodeJoinVO_displayContents='" + ThreeQrCodeJoinVO_displayContents + '\'' +
                ", BarcodeDigitVO_authType=" + BarcodeDigitVO_authType +
                ", BarcodeDigitVO_title='" + BarcodeDigitVO_title + '\'' +
                ", BarcodeDigitVO_titleUrl='" + BarcodeDigitVO_titleUrl + '\'' +
                ", BarcodeDigitVO_titleSupport='" + BarcodeDigitVO_titleSupport + '\'' +
                ", BarcodeDigitVO_authMsg='" + BarcodeDigitVO_authMsg + '\'' +
                ", BarcodeDigitVO_digitVOList=" + BarcodeDigitVO_digitVOList +
                ", BuyRecordLogVO_flag1Count=" + BuyRecordLogVO_flag1Count +
                ", BuyRecordLogVO_flag2Count=" + BuyRecordLogVO_flag2Count +
                ", BuyRecordLogVO_flag3Count=" + BuyRecordLogVO_flag3Count +
                ", ScanAddressVO_userId=" + ScanAddressVO_userId +
                ", ScanAddressVO_scanDate='" + ScanAddressVO_scanDate + '\'' +
                ", ScanAddressVO_position='" + ScanAddressVO_position + '\'' +
                ", DigitVO_authType=" + DigitVO_authType +
                ", DigitVO_digitValue='" + DigitVO_digitValue + '\'' +
                ", IntegralVO_authType=" + IntegralVO_authType +
                ", IntegralVO_integralUrl='" + IntegralVO_integralUrl + '\'' +
                ", IntegralVO_backGroudPicUrl='" + IntegralVO_backGroudPicUrl + '\'' +
                ", IntegralVO_titlePicUrl='" + IntegralVO_titlePicUrl + '\'' +
                ", IntegralVO_coveragePicUrl='" + IntegralVO_coveragePicUrl + '\'' +
                ", IntegralVO_tips='" + IntegralVO_tips + '\'' +
                ", IntegralVO_coverageTips='" + IntegralVO_coverageTips + '\'' +
                '}';
    }

}
