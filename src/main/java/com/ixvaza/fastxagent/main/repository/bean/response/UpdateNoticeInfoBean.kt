package com.ixvaza.fastxagent.main.repository.bean.response

import java.io.Serializable

/**
 * Marks a message read: the id of the message opened.
 */
class UpdateNoticeInfoBean : Serializable {
    var id: String? = null
}
