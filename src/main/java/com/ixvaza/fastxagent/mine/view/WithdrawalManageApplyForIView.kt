/*
 * Callbacks that pass nullable type and drawal type strings for a state update, and signal
 * success.
 */
package com.ixvaza.fastxagent.mine.view

interface WithdrawalManageApplyForIView {
    fun updateState(type: String?, drawalType: String?)

    fun onSuccess()
}
