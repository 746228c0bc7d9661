package com.ixvaza.fastxagent.mine.repository.bean.request

/**
 * 登录: the account (the phone) and the password as the presenter hashed it.
 */
class LoginRequest {
    var adminName: String? = null
    var adminPass: String? = null
}
