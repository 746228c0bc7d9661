/*
 * Declares the calls the home screen uses for its data. Each returns an rx Observable of one
 * response bean, and HomeRepositoryImpl implements each by posting to a fixed path. Only
 * getMessageData and updateNoticeInfo take caller input.
 */
package com.ixvaza.fastxagent.main.repository

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.main.repository.bean.request.MessagesRequest
import com.ixvaza.fastxagent.main.repository.bean.response.BannerResult
import com.ixvaza.fastxagent.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.fastxagent.main.repository.bean.response.FeaturesResult
import com.ixvaza.fastxagent.main.repository.bean.response.MessagesResult
import com.ixvaza.fastxagent.main.repository.bean.response.NotifyResult
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateNoticeInfoBean

import rx.Observable

/**
 * <pre>
 *     Description: 首页需要处理的API接口
 * </pre>
 */
interface HomeRepository {

    fun getBasicsInfo(): Observable<BasicsInfoResponse>

    fun getUpdateInfo(): Observable<UpdateInfoResponse>

    /**
     * In HomeRepositoryImpl, type 0 fetches the message list. Any other value fetches notices and
     * first writes "1" into request.type.
     */
    fun getMessageData(request: MessagesRequest, type: Int): Observable<MessagesResult>

    fun updateNoticeInfo(bean: UpdateNoticeInfoBean): Observable<BaseResult>

    fun getBanner(): Observable<BannerResult>

    fun getNotifyData(): Observable<NotifyResult>

    fun getFeaturesData(): Observable<FeaturesResult>

}
