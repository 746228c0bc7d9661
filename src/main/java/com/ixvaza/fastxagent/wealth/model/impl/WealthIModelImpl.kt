/*
 * Backs WealthIModel with an AndroidViewModel, so the presenter gets the instance through
 * ViewModelProviders. That instance lasts as long as the fragment's ViewModel store does. Each
 * call is forwarded to the ViewModel's own repository. Only getAgentCount changes the request
 * before passing it on.
 */
package com.ixvaza.fastxagent.wealth.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.wealth.model.WealthIModel
import com.ixvaza.fastxagent.wealth.repository.WealthRepository
import com.ixvaza.fastxagent.wealth.repository.bean.StandardCurveBean
import com.ixvaza.fastxagent.wealth.repository.bean.WealthCurve
import com.ixvaza.fastxagent.wealth.repository.bean.request.StandardRequest
import com.ixvaza.fastxagent.wealth.repository.bean.request.WealthRequest
import com.ixvaza.fastxagent.wealth.repository.bean.response.StatisticsResult
import com.ixvaza.fastxagent.wealth.repository.impl.WealthRepositoryImpl

import rx.Observable

class WealthIModelImpl(application: Application) : AndroidViewModel(application), WealthIModel {

    /**
     * One repository is created per ViewModel instance, so it is shared by every presenter built
     * on the same fragment.
     */
    private val mRepository: WealthRepository = WealthRepositoryImpl()

    override fun getWealth(request: WealthRequest): Observable<StatisticsResult> = mRepository.getWealth(request)

    override fun getWealthCurve(request: WealthRequest): Observable<WealthCurve> = mRepository.getWealthCurve(request)

    override fun getStandardCurve(request: StandardRequest): Observable<StandardCurveBean> = mRepository.getStandardCurve(request)

    /**
     * Requests the agent count for the configured merchant type.
     */
    override fun getAgentCount(request: WealthRequest): Observable<StandardCurveBean> {
        // Overwrites the caller's posType in place, so the passed request object keeps
        // NetConfig.merType after this call returns.
        request.posType = NetConfig.merType
        return mRepository.getAgentCount(request)
    }
}
