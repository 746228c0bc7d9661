/*
 * Callback that receives a loaded list of agent info records.
 */
package com.ixvaza.fastxagent.businessmanager.view;

import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo;

import java.util.List;

public  interface AgentInfoIView {
    void onAgentList(List<AgentInfo> info);
}
