package com.ixvaza.fastxagent.mine.view

/**
 * SMS countdown: the seconds left after a code was sent, then the end.
 */
interface UserSMSIView {
    fun onSendSMSTick(time: Long)
    fun onSendSmsFinish()
}
