/*
 * Serializable paging request with a nullable merchant number and a page number that, being Int,
 * is never null.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class DirectLineBusinessRequest(merno:String?,pageNo:Int): Serializable {
    var merno:String?=null
    var pageNo:Int=0

    init {
        this.merno = merno
        this.pageNo = pageNo
    }
}
