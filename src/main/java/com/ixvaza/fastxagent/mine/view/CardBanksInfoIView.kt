package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankInfoListResult

/**
 * Bank card screens: the opening areas, the head banks of an area and the branches.
 */
interface CardBanksInfoIView {
    fun onGetBankAddress(bankAreaListResult: BankAreaListResult?)
    fun onBankHeadSuccess(result: BankHeadListResult?)
    fun onBankInfoSuccess(result: BankInfoListResult?)
}
