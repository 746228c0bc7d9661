/*
 * Callbacks for register and verify success, plus SMS countdown ticks and end.
 */
package com.ixvaza.fastxagent.mine.view

interface RegisterIView {
    fun onRegisterSuccess()
    fun onVerifySuccess()
    fun onSendSMSTick(time: Long)
    fun onSendSmsFinish()
}
