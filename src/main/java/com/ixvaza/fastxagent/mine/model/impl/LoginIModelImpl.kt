/*
 * Implements LoginIModel as an AndroidViewModel whose login call is passed unchanged to a
 * LoginRepositoryImpl that each instance creates and holds privately.
 */
package com.ixvaza.fastxagent.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.mine.model.LoginIModel
import com.ixvaza.fastxagent.mine.repository.LoginRepository
import com.ixvaza.fastxagent.mine.repository.bean.request.LoginRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult
import com.ixvaza.fastxagent.mine.repository.impl.LoginRepositoryImpl

import rx.Observable

class LoginIModelImpl(application: Application) : AndroidViewModel(application), LoginIModel {

    /**
     * Built here rather than injected, so tests cannot swap it without changing this class.
     */
    private  val loginRepository :LoginRepository = LoginRepositoryImpl()

    override  fun  login(loginRequest: LoginRequest): Observable<LoginResult> = loginRepository.login(loginRequest)
}
