package com.ixvaza.fastxagent.mine.repository.bean.request

/**
 * One body for changing (password, newPwd), resetting by SMS (adminName, smsCode, adminPass) and
 * resetting by ID and card (adminName, screenIdnum, screenNum, adminPass). Unset fields stay null.
 */
class PassWordRequest {
    var password: String? = null
    var newPwd: String? = null
    var adminName: String? = null
    var smsCode: String? = null
    var adminPass: String? = null
    var screenIdnum: String? = null
    var screenNum: String? = null
}
