/*
 * A mutable request body of four Strings with plain getters and setters; nothing is validated, so
 * mentAmount travels as whatever text was set.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request;

/**
 * 增加还款
 */
public class AddBackMoneyRequest {
    // 被还款人代理商编号
    private String inAgentNum;
    // 还款金额
    private String mentAmount;
    /**
     * remarks and posType are optional as far as this class goes, and unset fields stay null.
     */
    private String remarks;
    private String posType;

    public String getInAgentNum() {
        return inAgentNum;
    }

    public void setInAgentNum(String inAgentNum) {
        this.inAgentNum = inAgentNum;
    }

    public String getMentAmount() {
        return mentAmount;
    }

    public void setMentAmount(String mentAmount) {
        this.mentAmount = mentAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }
}
