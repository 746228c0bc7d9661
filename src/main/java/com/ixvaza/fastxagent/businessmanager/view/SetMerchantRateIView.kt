/*
 * Two callbacks with no arguments, one for failure and one for success.
 */
package com.ixvaza.fastxagent.businessmanager.view

interface SetMerchantRateIView {
    fun onFail()
    fun onSuccess()
}
