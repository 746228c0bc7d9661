/*
 * Single success callback that carries a nullable voucher hint result.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

interface MerchantPersonFourIView {
    fun onSuccess(result: VoucherHintResult?)
}
