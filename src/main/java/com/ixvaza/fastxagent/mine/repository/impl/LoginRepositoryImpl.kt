/*
 * Implements LoginRepository with one call: login passes the LoginRequest unchanged to
 * RepositoryUtils.post and returns an Observable of LoginResult decoded from the reply.
 */
package com.ixvaza.fastxagent.mine.repository.impl

import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.mine.repository.LoginRepository
import com.ixvaza.fastxagent.mine.repository.bean.request.LoginRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult

import rx.Observable

/**
 * Description: 登录接口实现类
 */
class LoginRepositoryImpl: LoginRepository {

    override fun login(loginRequest: LoginRequest): Observable<LoginResult> {
        return RepositoryUtils.post("/adminInfo/toLogin.do", loginRequest, LoginResult::class.java)
    }

}
