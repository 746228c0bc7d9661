/*
 * Single callback that passes a nullable repay record list result together with a refresh flag.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.RepayRecordListResult

interface RepayMoneyListIView {
    fun onGetRepayMoneyList(result: RepayRecordListResult?, isRefresh: Boolean)
}
