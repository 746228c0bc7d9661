/*
 * Wraps each LifeIModel call's arguments in a request bean and forwards it to a
 * LifeRepositoryImpl, returning that repository's Observable unchanged.
 */
package com.ixvaza.fastxagent.businessmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.businessmanager.model.LifeIModel
import com.ixvaza.fastxagent.businessmanager.repository.LifeRepository
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.LifeListRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.LifeMccTypeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.LifeMccListResult
import com.ixvaza.fastxagent.businessmanager.repository.impl.LifeRepositoryImpl

import rx.Observable

/**
 * As an AndroidViewModel, it is kept in the activity's ViewModelStore, so LifePresenter's
 * ViewModelProviders.of(activity).get call returns the same instance across configuration changes.
 */
class LifeIModelImpl(application: Application) : AndroidViewModel(application), LifeIModel {

    /**
     * Created once per view model and shared by both lookups.
     */
    private val mRepository: LifeRepository = LifeRepositoryImpl()

    override fun getLifeMccType(belongNum: String?, mccName: String?): Observable<LifeMccDetailListResult>? = mRepository.getLifeMccType(LifeMccTypeRequest(belongNum,mccName))

    override fun getLifeMccList(fineClass: String?): Observable<LifeMccListResult>? = mRepository.getLifeMccList(LifeListRequest(fineClass))

}
