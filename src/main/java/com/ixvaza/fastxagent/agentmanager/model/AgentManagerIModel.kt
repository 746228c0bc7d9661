/*
 * Declares the agent-management operations that callers use, each returning an rx Observable of
 * the server's typed result instead of a value. Most operations take loose values such as page
 * numbers, names and date bounds, and leave building the request to the implementation. addAgent
 * and the two intention methods take ready request objects instead.
 */
package com.ixvaza.fastxagent.agentmanager.model

import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.ContactAgentRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.AgentListNewResult
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.AgentManagerResult
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ContactAgentInfoResponse
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.NextAgentListResult
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.SetContactAgentResponse
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.mine.repository.bean.ValidationBean

import java.io.File

import rx.Observable

interface AgentManagerIModel {
    fun bindAgent(adminName: String?, adminRealname: String?, adminPass: String?): Observable<BaseResult>
    fun getAgentList(pageNo: Int, agentName: String?): Observable<NextAgentListResult>
    fun getFinishApply(pageNo: Int, type: String?, agentName: String?): Observable<AgentListNewResult>
    fun getAgentManager(pageNo: Int, startDate: String?, endDate: String?): Observable<AgentManagerResult>
    /**
     * Takes the files to send with the new agent alongside the request object.
     */
    fun addAgent(request: AddAgentRequest, files: MutableList<File>): Observable<RealAuthenticationBean>
    fun getAgentDetailed(agentNum: String?): Observable<CommonDetailedResult>
    fun validationPhone(phone: String): Observable<ValidationBean>
    /**
     * Reading and writing intention info share the same request type; only the response type
     * differs.
     */
    fun getIntentionInfo(request:ContactAgentRequest): Observable<ContactAgentInfoResponse>
    fun setIntentionInfo(request: ContactAgentRequest): Observable<SetContactAgentResponse>
}
