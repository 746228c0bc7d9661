/*
 * Exposes banner loading as an AndroidViewModel and passes each call on to a repository it creates
 * itself. ViewModelProviders hands back the same instance for the same owner.
 */
package com.ixvaza.fastxagent.extend.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.extend.model.ExtendIModel
import com.ixvaza.fastxagent.extend.repository.ExtendRepository
import com.ixvaza.fastxagent.extend.repository.impl.ExtendRepositoryImpl
import com.ixvaza.fastxagent.main.repository.bean.response.BannerResult

import rx.Observable

class ExtendIModelImpl(application: Application) : AndroidViewModel(application), ExtendIModel {

    /**
     * Created once per ViewModel instance and reused for every getBanner call.
     */
    private val mRepository: ExtendRepository = ExtendRepositoryImpl()

    override fun getBanner(): Observable<BannerResult>? = mRepository.getBanner()

}
