/*
 * Holds the values returned after a verification: a knowledge text with a tag for its type, a
 * security-code flag, a check result string and a cache-refresh flag.
 */
package com.fenriro.app.vo.base;

/**
 * @Title: SecurityVO  验真成功后的一些返回值
 */
public class SecurityVO {
   private String knowledge;
   /**
    * Both flags here and below start false, so an object built without setter calls reports no
    * security code and no cache refresh.
    */
   private boolean securityCode=false;
   private String checkReturnString;
   private boolean refreshCache=false;
   /**
    * Defaults to "string", so an object whose type was never set still reports that tag; any other
    * text passed to the setter is stored without validation.
    */
   private String knowledgeType="string";

    public String getKnowledgeType() {
        return knowledgeType;
    }

    public void setKnowledgeType(String knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public String getCheckReturnString() {
        return checkReturnString;
    }

    public void setCheckReturnString(String checkReturnString) {
        this.checkReturnString = checkReturnString;
    }

    public boolean isSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(boolean securityCode) {
        this.securityCode = securityCode;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public boolean isRefreshCache() {
        return refreshCache;
    }

    public void setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
    }

    /**
     * Prints all five fields; null strings appear as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "SecurityVO{" +
                "knowledge='" + knowledge + '\'' +
                ", securityCode=" + securityCode +
                ", checkReturnString='" + checkReturnString + '\'' +
                ", refreshCache=" + refreshCache +
                ", knowledgeType='" + knowledgeType + '\'' +
                '}';
    }
}
