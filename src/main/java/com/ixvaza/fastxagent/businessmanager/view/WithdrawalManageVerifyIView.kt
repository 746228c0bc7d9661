/*
 * Declares one parameterless success callback for implementing views.
 */
package com.ixvaza.fastxagent.businessmanager.view

interface WithdrawalManageVerifyIView {
    /**
     * 操作成功
     */
    fun onSuccess()
}
