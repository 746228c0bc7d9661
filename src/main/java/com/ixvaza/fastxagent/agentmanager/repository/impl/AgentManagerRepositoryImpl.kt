/*
 * Maps each agent-management call of AgentManagerRepository onto one server path. Each method
 * hands the path, the request bean and the reply class to RepositoryUtils.post and returns its rx
 * Observable unchanged. No state is kept between calls, so the methods can be called in any order.
 * Parsing, sending and error handling are left to RepositoryUtils and to whoever subscribes.
 */
package com.ixvaza.fastxagent.agentmanager.repository.impl

import com.ixvaza.fastxagent.agentmanager.repository.AgentManagerRepository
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
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.mine.repository.bean.ValidationBean
import com.ixvaza.fastxagent.mine.repository.bean.request.ValidationPhoneRequest

import java.io.File

import rx.Observable

class AgentManagerRepositoryImpl : AgentManagerRepository {

    /**
     * The reply is read only as a plain BaseResult, so callers get nothing beyond what that base
     * class carries.
     */
    override fun bindAgent(request: BindAgentRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/userTouchInfo/addAgent.do", request, BaseResult::class.java)
    }

    override fun getAgentList(request: AgentListRequest): Observable<NextAgentListResult> {
        return RepositoryUtils.post("/agentInfo/getSubAgents.do", request, NextAgentListResult::class.java)
    }

    override fun getFinishApply(request: FinishApplyRequest): Observable<AgentListNewResult> {
        return RepositoryUtils.post("/formalPos/getFinishApply.do", request, AgentListNewResult::class.java)
    }

    override fun getAgentManager(request: AgentManagerRequest): Observable<AgentManagerResult> {
        return RepositoryUtils.post("/agentInfo/getMyAgent.do", request, AgentManagerResult::class.java)
    }

    /**
     * This is the only method here that uses the post overload taking a file list, which sends the
     * files together with the request bean. AddAgentActivity passes an empty list.
     */
    override fun addAgent(request: AddAgentRequest, files: List<File>): Observable<RealAuthenticationBean> {
        return RepositoryUtils.post("/agentInfo/addAgentInfoOne.do", request, files, RealAuthenticationBean::class.java)
    }

    override fun getAgentDetailed(request: AgentDetailedRequest): Observable<CommonDetailedResult> {
        return RepositoryUtils.post("/agentInfo/getAgentDetalis.do", request, CommonDetailedResult::class.java)
    }

    /**
     * Builds the request from a bare string. The phone number to check is put into the adminName
     * field of ValidationPhoneRequest, so it goes out under adminName rather than under any
     * phone-named field.
     */
    override fun validationPhone(phone: String): Observable<ValidationBean> {
        val request = ValidationPhoneRequest()
        request.adminName = phone
        return RepositoryUtils.post("/agentInfo/getAdminName.do", request, ValidationBean::class.java)
    }
}
