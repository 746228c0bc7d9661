/*
 * Plain serializable data; TaobaoHeadline shows only the title.
 */
package com.ixvaza.fastxagent.main.repository.bean

import java.io.Serializable

/**
 * 头部公告的一条
 */
class HeadlineBean : Serializable {
    var title: String? = null
    var content: String? = null
    var time: String? = null
}
