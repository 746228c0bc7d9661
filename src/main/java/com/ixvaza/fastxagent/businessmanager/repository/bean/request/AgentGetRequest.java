/*
 * Holds a search keyword and a page number for a paged agent lookup; both start null, and the
 * boxed pageNo stays null until set.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request;

/**
 * 代理商回收
 */
public class AgentGetRequest {
    // 搜索关键字
    private String agentName;
    // 当前页码
    private Integer pageNo;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
