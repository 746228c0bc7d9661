/*
 * Holds a merchant number and a return code, both nullable strings that stay null when absent.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import java.io.Serializable

/**
 * 类描述：个人录入第一步
 */
class AddMerchantPersonalOneResult : Serializable {
    var merno: String? = null    //商户编号
    var code: String? = null     //返回值
}
