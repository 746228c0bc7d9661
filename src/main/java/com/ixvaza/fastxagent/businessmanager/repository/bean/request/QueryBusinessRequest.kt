/*
 * Serializable merchant query with date range, paging, status and name filters.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QueryBusinessRequest(startDate:String?,endDate:String?,pageNo:Int?,type:Int?,merName:String?,merStatus:String?) :Serializable{
    var startDate:String?=null
    var endDate:String?=null
    var pageNo:Int?=null

    /**
     * Under Gson this property is written as merType, so type = 2 gives "merType":2; the 0 default
     * is replaced by the constructor value, which may be null.
     */
    @SerializedName("merType")
    var type:Int?=0


    var merStatus:String?=null
    var merName:String?=null

    init {
        this.startDate = startDate
        this.endDate = endDate
        this.pageNo = pageNo
        this.type = type
        this.merStatus = merStatus
        this.merName = merName
    }
}
