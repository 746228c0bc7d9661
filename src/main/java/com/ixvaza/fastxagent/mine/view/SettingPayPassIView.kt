/*
 * Overloaded callbacks report success, with or without a base result, and failure, with or without
 * a code.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult

interface SettingPayPassIView {
    fun  onSuccess()

    fun  onFailure()

    fun  onFailure(code:Int)

    fun onSuccess(baseResult: BaseResult)
}
