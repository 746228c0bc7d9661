/*
 * Gson target for a list of Data rows plus todayMoney. In each row, SerializedName binds the JSON
 * keys money, typeName and createDate to dataOne, dataTwo and dataThree.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import com.google.gson.annotations.SerializedName

class OweRecordListResult {

    var getDataList: List<Data>? = null

    var todayMoney: String? = null

    class Data {
        @SerializedName("money")
        var dataOne: String? = null

        @SerializedName("createDate")
        var dataThree: String? = null

        @SerializedName("typeName")
        var dataTwo: String? = null

        var id: String? = null
    }
}
