/*
 * Declares the data-source contract for fetching banner results as a possibly null Observable.
 */
package com.ixvaza.fastxagent.extend.repository

import com.ixvaza.fastxagent.main.repository.bean.response.BannerResult

import rx.Observable

interface ExtendRepository {
    /**
     * 获取广告图
     */
    fun getBanner(): Observable<BannerResult>?
}
