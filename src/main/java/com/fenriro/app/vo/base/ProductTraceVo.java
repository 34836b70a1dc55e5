/*
 * Holds a product's trace data: a flag, plus content with a type tag describing it.
 */
package com.fenriro.app.vo.base;

/**
 * Trace of a product's origin; shown when traceFlag is 1.
 */
public class ProductTraceVo {

    /**
     * 0 until set, so a trace counts as absent unless the answer sets the flag to 1.
     */
    private int traceFlag;
    private String contentType;
    private String content;

    public int getTraceFlag() {
        return traceFlag;
    }

    public void setTraceFlag(int traceFlag) {
        this.traceFlag = traceFlag;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
