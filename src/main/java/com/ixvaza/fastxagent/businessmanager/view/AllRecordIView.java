/*
 * Callbacks for loaded account records and agent-money records, each passed with a refresh flag,
 * plus a notice that a revoke succeeded.
 */
package com.ixvaza.fastxagent.businessmanager.view;

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AgentMoneyListResult;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.CurrentAccountListResult;

public interface AllRecordIView {
    void onGetRecordList(CurrentAccountListResult data,boolean isRefresh);
    void onGetAgentMoneyList(AgentMoneyListResult data,boolean isRefresh);
    void onRevokeSuccess();
}
