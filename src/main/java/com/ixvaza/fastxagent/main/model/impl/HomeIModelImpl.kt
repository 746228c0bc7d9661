/*
 * Implements HomeIModel as an AndroidViewModel that forwards every call to a HomeRepositoryImpl it
 * builds itself. The shown code adds no caching, threading or error handling. Whatever the
 * repository's Observable emits, or fails with, reaches the subscriber unchanged.
 */
package com.ixvaza.fastxagent.main.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.main.model.HomeIModel
import com.ixvaza.fastxagent.main.repository.HomeRepository
import com.ixvaza.fastxagent.main.repository.bean.request.MessagesRequest
import com.ixvaza.fastxagent.main.repository.bean.response.BannerResult
import com.ixvaza.fastxagent.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.fastxagent.main.repository.bean.response.FeaturesResult
import com.ixvaza.fastxagent.main.repository.bean.response.MessagesResult
import com.ixvaza.fastxagent.main.repository.bean.response.NotifyResult
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateNoticeInfoBean
import com.ixvaza.fastxagent.main.repository.impl.HomeRepositoryImpl

import rx.Observable

/**
 * Because the class extends AndroidViewModel, it needs an Application to construct. It is normally
 * obtained through a ViewModelProvider, which keeps one instance, and so this repository, across
 * configuration changes of its owner.
 */
class HomeIModelImpl(application: Application):AndroidViewModel(application), HomeIModel {

    /**
     * The repository is created directly, one per ViewModel instance, rather than being passed in.
     * The HomeRepository type is the only point where a different implementation could be
     * substituted.
     */
    private val mRepository: HomeRepository = HomeRepositoryImpl()
    override fun getBasicsInfo(): Observable<BasicsInfoResponse> {
        return mRepository.getBasicsInfo()
    }

    /**
     * 检查更新
     */
    override fun getUpdateInfo(): Observable<UpdateInfoResponse> {

        return mRepository.getUpdateInfo()
    }

    /**
     * 获取消息
     */
    override fun getMessageData(pageNo:Int,type:Int): Observable<MessagesResult>{
        // This is the only method that reshapes its arguments. For example, getMessageData(2, 1)
        // becomes mRepository.getMessageData(MessagesRequest(2), 1).
        return mRepository.getMessageData(MessagesRequest(pageNo),type)
    }

    override fun getBanner(): Observable<BannerResult> {
        return mRepository.getBanner()
    }

    override fun getNotifyData(): Observable<NotifyResult> {
        return mRepository.getNotifyData()
    }

    override fun updateNoticeInfo(bean: UpdateNoticeInfoBean): Observable<BaseResult> {
        return mRepository.updateNoticeInfo(bean)
    }

    override fun getFeaturesData(): Observable<FeaturesResult> {
        return mRepository.getFeaturesData()
    }
}
