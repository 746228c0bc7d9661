package com.ixvaza.fastxagent.mine.repository.bean.request

/**
 * adminName is the only field, and it starts null.
 */
class ValidationPhoneRequest {
    var adminName:String?=null

}
