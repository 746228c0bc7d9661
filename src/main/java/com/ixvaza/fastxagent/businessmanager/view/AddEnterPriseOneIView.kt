/*
 * Callbacks that deliver a non-null business result, and a success carrying a nullable type,
 * merchant number, name and ID number.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessClrlesResult

interface AddEnterPriseOneIView {

    fun onBusinessClrlesInfo(result: BusinessClrlesResult)
    fun onAddOneSuccess(type:Int?, merchantNum: String?, name: String?, idNumber: String?)

}
