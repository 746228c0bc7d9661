/*
 * Groups the fields of a transfer request: application number, terminal type, lower-level agent
 * number, application type, amount and serial number. Every field is a String and starts null, and
 * values pass through exactly as set, with no parsing or range check here.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request;

/**
 * 转移
 */
public class TransferRequest {
    // 申请编号
    private String applyNum;
    // 机具类型
    private String posType;
    // 左级代理商
    private String xAgentNum;
    // 申请类型
    private String applyType;
    // 金额
    private String qmoney;
    // 序列号
    private String sn;

    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getxAgentNum() {
        return xAgentNum;
    }

    public void setxAgentNum(String xAgentNum) {
        this.xAgentNum = xAgentNum;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    /**
     * The amount is kept as text, so any numeric formatting or parsing is left to the caller.
     */
    public String getQmoney() {
        return qmoney;
    }

    public void setQmoney(String qmoney) {
        this.qmoney = qmoney;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
