package com.ixvaza.fastxagent.ratemould.view

import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

/**
 * Told when a rate template has been submitted.
 */
interface AddRateMouldIView {
    fun onAddSuccess(result: VoucherHintResult?)
}
