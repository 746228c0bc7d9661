/*
 * Declares the model contract that returns banner results as an RxJava Observable, which may be
 * null.
 */
package com.ixvaza.fastxagent.extend.model

import com.ixvaza.fastxagent.main.repository.bean.response.BannerResult

import rx.Observable

interface ExtendIModel {

    /**
     * 获取广告图
     */
    fun getBanner():Observable<BannerResult>?
}
