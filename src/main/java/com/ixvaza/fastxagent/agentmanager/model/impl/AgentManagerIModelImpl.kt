/*
 * Serves the agent-management operations to screens as an AndroidViewModel, so one instance lives
 * with its owner's lifecycle and keeps its own repository. Seven methods delegate to that
 * repository and return its Observable unchanged. Five of them first wrap their loose arguments in
 * the matching request bean, while addAgent and validationPhone pass theirs through as given. The
 * two intention methods skip the repository and post their request straight to a fixed server path
 * through RepositoryUtils, naming the class the response is parsed into.
 */
package com.ixvaza.fastxagent.agentmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.agentmanager.model.AgentManagerIModel
import com.ixvaza.fastxagent.agentmanager.repository.AgentManagerRepository
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AgentDetailedRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AgentListRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AgentManagerRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.BindAgentRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.ContactAgentRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.FinishApplyRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.AgentListNewResult
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.AgentManagerResult
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ContactAgentInfoResponse
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.NextAgentListResult
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.SetContactAgentResponse
import com.ixvaza.fastxagent.agentmanager.repository.impl.AgentManagerRepositoryImpl
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.mine.repository.bean.ValidationBean

import java.io.File

import rx.Observable

class AgentManagerIModelImpl(application: Application) : AndroidViewModel(application), AgentManagerIModel {
    /**
     * Created here rather than passed in, so each view model holds its own repository instance for
     * its whole lifetime.
     */
    private val mRepository: AgentManagerRepository = AgentManagerRepositoryImpl()
    override fun bindAgent(adminName: String?, adminRealname: String?, adminPass: String?): Observable<BaseResult> = mRepository.bindAgent(BindAgentRequest(adminName, adminRealname, adminPass))
    /**
     * The bean is built positionally, so pageNo and agentName go in exactly as given, nulls
     * included.
     */
    override fun getAgentList(pageNo: Int, agentName: String?): Observable<NextAgentListResult> = mRepository.getAgentList(AgentListRequest(pageNo, agentName))
    override fun getFinishApply(pageNo: Int, type: String?, agentName: String?): Observable<AgentListNewResult> = mRepository.getFinishApply(FinishApplyRequest(pageNo, type, agentName))
    /**
     * Date bounds are passed as strings with no parsing or checks; a null start or end goes into
     * the request as null.
     */
    override fun getAgentManager(pageNo: Int, startDate: String?, endDate: String?): Observable<AgentManagerResult> = mRepository.getAgentManager(AgentManagerRequest(pageNo, startDate, endDate))
    override fun addAgent(request: AddAgentRequest, files: MutableList<File>): Observable<RealAuthenticationBean> = mRepository.addAgent(request, files)
    override fun getAgentDetailed(agentNum: String?) : Observable<CommonDetailedResult> = mRepository.getAgentDetailed(AgentDetailedRequest(agentNum))
    override fun validationPhone(phone: String): Observable<ValidationBean> = mRepository.validationPhone(phone)
    override fun getIntentionInfo(request: ContactAgentRequest): Observable<ContactAgentInfoResponse> {
        // Only the path, the request and the class to parse into are given here; that class
        // decides what the returned Observable emits.
        return RepositoryUtils.post(
                "/basics/getIntentionInfo.do",
                request,
                ContactAgentInfoResponse::class.java)
    }

    override fun setIntentionInfo(request: ContactAgentRequest): Observable<SetContactAgentResponse> {
        // Same call shape as getIntentionInfo with another path and response class; the two share
        // no helper, so a change to how these endpoints are called has to be made in both methods.
        return RepositoryUtils.post(
                "/basics/setIntentionInfo.do",
                request,
                SetContactAgentResponse::class.java)
    }


}
