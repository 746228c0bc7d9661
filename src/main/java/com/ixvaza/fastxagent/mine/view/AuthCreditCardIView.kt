/*
 * Callbacks the credit-card screen receives for auth success and the SMS countdown.
 */
package com.ixvaza.fastxagent.mine.view

interface AuthCreditCardIView {
    fun onAuthSuccess()
    fun onSendSMSTick(time: Long)
    fun onSendSmsFinish()
}
