/*
 * Callback that receives a page of messages along with refresh and emptiness flags.
 */
package com.ixvaza.fastxagent.main.view

import com.ixvaza.fastxagent.main.repository.bean.Messages

interface MessagesIView {

    fun onMessagesData(datas: List<Messages>?, isRefresh: Boolean, isNull: Boolean)
}
