/*
 * Plain getter and setter holder for a factory user's id, name, picture URL and type. No
 * constructor is declared, so the id starts at 0 and every string at null until set.
 */
package com.fenriro.app.vo.base;

/**
 * 厂家
 */
public class FactoryUserBaseVO {

    private long factoryUserId;	//厂家id
    private String factoryName; //厂家名称
    private String factoryPicUrl;   //厂家头像Url
    /**
     * The type is a String, so callers must compare it as text, for example "1".equals(getType()),
     * not as a number; it is null until setType is called.
     */
    private String type; //"1"：表示厂家； "2"：表示会员卡；	"10"：表示混签；	9和4表示多个码	 12:厂家多包装

    public long getFactoryUserId() {
        return factoryUserId;
    }

    public void setFactoryUserId(long factoryUserId) {
        this.factoryUserId = factoryUserId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryPicUrl() {
        return factoryPicUrl;
    }

    public void setFactoryPicUrl(String factoryPicUrl) {
        this.factoryPicUrl = factoryPicUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "FactoryUserBaseVO{" +
                "factoryUserId=" + factoryUserId +
                ", factoryName='" + factoryName + '\'' +
                ", factoryPicUrl='" + factoryPicUrl + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
