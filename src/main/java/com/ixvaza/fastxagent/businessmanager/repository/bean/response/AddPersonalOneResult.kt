/*
 * Holds one nullable merchant number string, left null if the payload omits it.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import java.io.Serializable

/**
 * 类描述：个人录入第一步
 */
class AddPersonalOneResult : Serializable {
    var merNo: String? = null    //商户编号
}
