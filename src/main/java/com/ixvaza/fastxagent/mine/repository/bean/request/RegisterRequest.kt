/*
 * Body of phone, pwd and code; each stays null until a caller sets it.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class RegisterRequest {
    var phone: String? = null
    var pwd: String? = null
    var code: String? = null
}
