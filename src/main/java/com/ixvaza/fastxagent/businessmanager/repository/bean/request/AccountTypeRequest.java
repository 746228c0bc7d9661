/*
 * A mutable query body of four String filters plus a page number, each with a plain getter and
 * setter and no checks.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request;

/**
 * 账变记录
 */
public class AccountTypeRequest {
    // "0" 欠款, "1" 还款
    private String type;
    // "0" 自己, "1" 下级
    private String payerType;
    // 下级代理商
    private String xAgentNum;
    /**
     * A primitive int, so pageNo is 0 when never set, while the String fields start null.
     */
    private int pageNo;
    private String posType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayerType() {
        return payerType;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    /**
     * The getter keeps the lowercase x of the field name, as in getxAgentNum.
     */
    public String getxAgentNum() {
        return xAgentNum;
    }

    public void setxAgentNum(String xAgentNum) {
        this.xAgentNum = xAgentNum;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }
}
