/*
 * Callback for a messages-details view; its one method reports success.
 */
package com.ixvaza.fastxagent.main.ui.view

/**
 *  消息详情
 */
interface MessagesDetailsIView {

    fun onSuccessful()
}
