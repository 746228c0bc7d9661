/*
 * Declares the single login call, which emits a LoginResult through an RxJava Observable.
 */
package com.ixvaza.fastxagent.mine.repository

import com.ixvaza.fastxagent.mine.repository.bean.request.LoginRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult
import rx.Observable

/**
 * 登录
 */
interface LoginRepository{
    fun login(loginRequest: LoginRequest): Observable<LoginResult>
}
