package com.ixvaza.fastxagent.mine.repository.bean.request

/**
 * 发送验证码. type tells the server what the code is for.
 */
class SendSMSRequest {
    var phone: String? = null
    var type: Int = 0
}
