/*
 * Groups an auth type, a URL, tips text and a nested IntegralResBaseVO. authType starts at 0 and
 * integralUrl at "", while integralTips and the nested object stay null until their setters run.
 */
package com.fenriro.app.vo.base;

/**
 * 积分
 */
public class IntegralVO {

    private int authType = 0; //0:不提示获取积分；1:红包；2:会员卡；3：积分；4：积分+红包；5:积分+会员卡
    private String integralUrl = "";
    /**
     * The setter stores the given reference and the getter returns it. Its own toString is
     * embedded in this object's toString, which prints "null" when it is unset and does not print
     * integralTips.
     */
    private IntegralResBaseVO integralResBaseVO;
    private String integralTips;

    public IntegralResBaseVO getIntegralResBaseVO() {
        return integralResBaseVO;
    }

    public void setIntegralResBaseVO(IntegralResBaseVO integralResBaseVO) {
        this.integralResBaseVO = integralResBaseVO;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getIntegralUrl() {
        return integralUrl;
    }

    public void setIntegralUrl(String integralUrl) {
        this.integralUrl = integralUrl;
    }

    public String getIntegralTips() {
        return integralTips;
    }

    public void setIntegralTips(String integralTips) {
        this.integralTips = integralTips;
    }

    @Override
    public String toString() {
        return "IntegralVO{" +
                "authType=" + authType +
                ", integralUrl='" + integralUrl + '\'' +
                ", integralResBaseVO=" + integralResBaseVO +
                '}';
    }
}
