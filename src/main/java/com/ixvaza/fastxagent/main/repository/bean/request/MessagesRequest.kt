/*
 * Serializable paging request for message lists. pageNo defaults to 0, and type stays null unless
 * the caller or getMessageData sets it.
 */
package com.ixvaza.fastxagent.main.repository.bean.request

import java.io.Serializable

/**
 * 消息列表
 */
class MessagesRequest: Serializable{
    constructor()
    constructor(pageNo: Int) {
        this.pageNo = pageNo
    }

    var pageNo: Int = 0
    var type: String?=null
}
