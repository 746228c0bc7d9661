/*
 * Carries a page number plus an optional date range and type filter, all set by the constructor.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

import java.io.Serializable

class ProfitDetailRequest(pageNo:Int,startDate:String?,endDate:String?,posType:String?):Serializable{
    var pageNo = 1
    var startDate:String?=null
    var endDate:String?=null
    var posType:String?=null
    /**
     * Runs after the property initializers, so pageNo 3 gives 3, not the default 1.
     */
    init {
        this.pageNo=pageNo
        this.startDate=startDate
        this.endDate=endDate
        this.posType=posType
    }
}
