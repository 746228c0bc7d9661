/*
 * Single callback that delivers a non-null bank info list result with a refresh flag.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.mine.repository.bean.response.BankInfoListResult

interface CardBanksBranchIView {
     fun onBankInfoSuccess(result: BankInfoListResult, isRefresh: Boolean)
}
