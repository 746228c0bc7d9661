/*
 * Declares the home screen's data operations: basic info, update check, paged messages, banner,
 * notifications, a notice update and features. Each one returns an rx.Observable of its response
 * type, and the caller subscribes to it to get the result.
 */
package com.ixvaza.fastxagent.main.model

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.main.repository.bean.response.BannerResult
import com.ixvaza.fastxagent.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.fastxagent.main.repository.bean.response.FeaturesResult
import com.ixvaza.fastxagent.main.repository.bean.response.MessagesResult
import com.ixvaza.fastxagent.main.repository.bean.response.NotifyResult
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateNoticeInfoBean

import rx.Observable

interface HomeIModel {
    abstract fun getBasicsInfo(): Observable<BasicsInfoResponse>
    /**
     * 检查更新
     */
    abstract fun getUpdateInfo(): Observable<UpdateInfoResponse>
    /**
     * 获取消息
     */
    abstract fun getMessageData(pageNo:Int,type:Int): Observable<MessagesResult>
    abstract fun getBanner(): Observable<BannerResult>
    abstract fun getNotifyData(): Observable<NotifyResult>
    /**
     * Unlike the other methods, which fetch typed results, this one sends a bean and gets back
     * only the generic BaseResult.
     */
    abstract fun updateNoticeInfo(bean: UpdateNoticeInfoBean): Observable<BaseResult>

    abstract fun getFeaturesData(): Observable<FeaturesResult>
}
