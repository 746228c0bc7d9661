/*
 * Callbacks a screen implements to receive an account list page, flagged as a refresh or not, and
 * the wallet types.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.WalletTypeResult

interface AccountDetailIView {
    fun accountDetail(result: AccountsListRequest,isRefresh:Boolean)

    fun getWalletType(result: WalletTypeResult)
}
