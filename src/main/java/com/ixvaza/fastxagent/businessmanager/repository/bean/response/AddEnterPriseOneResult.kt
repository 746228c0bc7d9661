/*
 * Carries one merchant number that Gson reads from the JSON key merno into merNo.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AddEnterPriseOneResult : Serializable {
    @SerializedName("merno")
    var merNo: String? = null//商户编号
}
