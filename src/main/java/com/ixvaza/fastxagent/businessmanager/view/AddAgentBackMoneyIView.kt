/*
 * Declares one parameterless success callback that an implementing view must provide.
 */
package com.ixvaza.fastxagent.businessmanager.view

interface AddAgentBackMoneyIView {

    fun onSuccess()

}
