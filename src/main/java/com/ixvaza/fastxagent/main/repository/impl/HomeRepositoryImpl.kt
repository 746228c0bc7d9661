/*
 * Implements HomeRepository without state. Each method passes a fixed path, an optional request
 * object and the result class to RepositoryUtils.post, then returns that Observable unchanged.
 * getMessageData and getNotifyData share the getNoticeInfo.do path and differ in the type value
 * they send: getMessageData sends "1" and getNotifyData sends "2".
 */
package com.ixvaza.fastxagent.main.repository.impl

import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.main.repository.HomeRepository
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
 *     Description: 主页的API交互实现类
 * </pre>
 */
class HomeRepositoryImpl: HomeRepository {

    /**
     * Uses the two-argument post with no request object, as getUpdateInfo, getBanner and
     * getFeaturesData also do.
     */
    override fun getBasicsInfo(): Observable<BasicsInfoResponse> {
        return RepositoryUtils.post(
                "/basics/getAgreementInfo.do", BasicsInfoResponse::class.java)
    }

    override fun getUpdateInfo(): Observable<UpdateInfoResponse> {
        return RepositoryUtils.post(
                "/basics/getForceReplace.do", UpdateInfoResponse::class.java)
    }

    override fun getMessageData(request: MessagesRequest, type: Int): Observable<MessagesResult> {
        // Only exactly 0 reaches the message-list path with the request untouched. Any other
        // value, such as 1 or -1, takes the notice branch.
        return if (type == 0){
            RepositoryUtils.post("/basics/getMessageInfoList.do",
                    request, MessagesResult::class.java)
        }else{
            // This mutates the caller's object. The same request reused later with type 0 still
            // carries type "1".
            request.type = "1"
            RepositoryUtils.post("/basics/getNoticeInfo.do",
                    request, MessagesResult::class.java)
        }
    }

    override fun updateNoticeInfo(bean: UpdateNoticeInfoBean): Observable<BaseResult> {
        return RepositoryUtils.post(
                "/basics/setReadMsg.do",
                bean, BaseResult::class.java)
    }

    override fun getBanner(): Observable<BannerResult> {
        return RepositoryUtils.post(
                "/basics/getBannerImg.do",BannerResult::class.java)
    }

    /**
     * Posts to the same path as getMessageData's non-zero branch, but sends a TypeRequest of "2".
     */
    override fun getNotifyData(): Observable<NotifyResult> {
        return RepositoryUtils.post(
                "/basics/getNoticeInfo.do",TypeRequest("2"),
                NotifyResult::class.java)
    }

    override fun getFeaturesData(): Observable<FeaturesResult> {
        return RepositoryUtils.post(
                "/basics/getMenus.do",
                FeaturesResult::class.java)
    }

}
