/*
 * Callbacks for a non-null rate bean on success, or a parameterless failure.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.MerchantRateBean

interface MerchantRateIView {
    fun onSuccess(result: MerchantRateBean)
    fun onFail()
}
