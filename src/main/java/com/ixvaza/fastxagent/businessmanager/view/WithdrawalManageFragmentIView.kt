/*
 * Single success callback with a non-null withdrawal list result and a refresh flag.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.mine.repository.bean.response.WithdrawalManageListResult

interface WithdrawalManageFragmentIView {
    fun onSuccess(bean: WithdrawalManageListResult, refresh: Boolean)
}
