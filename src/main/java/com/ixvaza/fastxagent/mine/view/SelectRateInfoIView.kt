/*
 * A single callback, onSave, hands the view a voucher hint result.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

interface SelectRateInfoIView{
    fun onSave(result: VoucherHintResult)
}
