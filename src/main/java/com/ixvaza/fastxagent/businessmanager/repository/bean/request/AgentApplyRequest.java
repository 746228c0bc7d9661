/*
 * Carries the filters and handling fields of an agent application request: institution and
 * lower-level agent numbers, application type, handling result and remark, page number and
 * terminal type. Every field starts null until a setter fills it; pageNo is a boxed Integer, so an
 * unset page stays null rather than zero.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request;

public class AgentApplyRequest {
    // 机构号
    private String agentNum;
    // 左级代理商
    private String xAgentNum;
    // 申请类型
    private String applyType;
    // 处理结果
    private String result;
    // 处理意思
    private String handleRs;
    // 当前页码
    private Integer pageNo;
    // 机具类型
    private String posType;

    public String getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    /**
     * The accessors keep the lowercase x after get and set, matching the field name xAgentNum.
     */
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getHandleRs() {
        return handleRs;
    }

    public void setHandleRs(String handleRs) {
        this.handleRs = handleRs;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }
}
