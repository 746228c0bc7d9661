/*
 * Plain serializable holder of one message row; every field, read included, is a nullable string.
 */
package com.ixvaza.fastxagent.main.repository.bean

import java.io.Serializable

/**
 * 站内消息或公告. read: "1" unread, "2" read.
 */
class Messages : Serializable {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var createTime: String? = null
    var icon: String? = null
    var read: String? = null
}
