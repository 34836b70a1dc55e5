package com.fenriro.app.vo.base;

/**
 * Answer status; code 0 is success.
 */
public class StateVO {

    /**
     * Starts at -1, so an answer that never sets code is not read as success.
     */
    private int code = -1;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
