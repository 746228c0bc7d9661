/*
 * Fetches banner images by posting a BannerRequest with molds "2" to a fixed path through
 * RepositoryUtils, typed as BannerResult.
 */
package com.ixvaza.fastxagent.extend.repository.impl

import com.ixvaza.fastxagent.extend.repository.ExtendRepository
import com.ixvaza.fastxagent.extend.repository.bean.request.BannerRequest
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.main.repository.bean.response.BannerResult

import rx.Observable

class ExtendRepositoryImpl : ExtendRepository {
    /**
     * 广告推广图列表
     */
    override fun getBanner(): Observable<BannerResult> = RepositoryUtils.post("/basics/getBannerImg.do",
            BannerRequest("2"), BannerResult::class.java)
}
