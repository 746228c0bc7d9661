package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult

interface LoginIView {
    /**
     * phone is the account as typed, which the screen keys its saved token by.
     */
    fun onLoginSucceed(mLoginResult: LoginResult, phone: String)
}
