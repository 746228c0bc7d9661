/*
 * Gson target for Data rows plus repaymentMoney. SerializedName maps useId, hMoney and createDate
 * to dataOne, dataTwo and dataThree, and unlike OweRecordListResult the rows have no id.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import com.google.gson.annotations.SerializedName

class RepayRecordListResult {

    var getDataList: List<Data>? = null

    var repaymentMoney: String? = null

    class Data {
        @SerializedName("useId")
        var dataOne: String? = null

        @SerializedName("createDate")
        var dataThree: String? = null

        @SerializedName("hMoney")
        var dataTwo: String? = null
    }
}
