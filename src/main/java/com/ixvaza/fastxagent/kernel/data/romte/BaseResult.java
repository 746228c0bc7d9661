package com.ixvaza.fastxagent.kernel.data.romte;

/**
 * The status part of every reply: code (200 = success), msg, and resultData where a reply carries it.
 */
public class BaseResult {
    private int code;
    private String msg;
    private Object resultData;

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

    public Object getResultData() {
        return resultData;
    }

    public void setResultData(Object resultData) {
        this.resultData = resultData;
    }
}
