/*
 * Declares one login operation that turns a LoginRequest into an Observable of LoginResult.
 */
package com.ixvaza.fastxagent.mine.model

import com.ixvaza.fastxagent.mine.repository.bean.request.LoginRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult

import rx.Observable

interface LoginIModel {
     fun login(loginRequest: LoginRequest):Observable<LoginResult>
}
