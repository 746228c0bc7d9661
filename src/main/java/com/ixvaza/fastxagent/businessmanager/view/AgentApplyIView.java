/*
 * Callback the application list screen implements for each loaded page and for a sent answer.
 */
package com.ixvaza.fastxagent.businessmanager.view;

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AgentApplyResult;

import java.util.List;

//申请列表
public interface AgentApplyIView {
    void onGetAgentApplyList(List<AgentApplyResult.Data> data,boolean isRefresh);
    void onGetAgentAnswer();
}
