/*
 * Declares the agent-management data operations as one interface, so callers depend on it rather
 * than on an implementation. Each method takes a request bean from this package, or a plain phone
 * string, and returns an RxJava Observable typed with the matching response bean. Results and
 * errors therefore reach callers through subscription. The interface itself imposes no order
 * between calls.
 */
package com.ixvaza.fastxagent.agentmanager.repository

import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AgentDetailedRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AgentListRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AgentManagerRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.BindAgentRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.FinishApplyRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.AgentListNewResult
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.AgentManagerResult
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.NextAgentListResult
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.mine.repository.bean.ValidationBean
import java.io.File
import rx.Observable

interface AgentManagerRepository{


    fun getAgentList(request: AgentListRequest):Observable<NextAgentListResult>

    fun getAgentManager(request: AgentManagerRequest):Observable<AgentManagerResult>

    fun getAgentDetailed(request: AgentDetailedRequest):Observable<CommonDetailedResult>

    fun validationPhone(phone:String):Observable<ValidationBean>

    fun getFinishApply(request: FinishApplyRequest):Observable<AgentListNewResult>

    /**
     * Unlike the other calls, this one sends a list of files along with the request bean, and its
     * result type comes from the mine package.
     */
    fun addAgent(request: AddAgentRequest,files:List<File>):Observable<RealAuthenticationBean>

    fun bindAgent(request: BindAgentRequest):Observable<BaseResult>

}
