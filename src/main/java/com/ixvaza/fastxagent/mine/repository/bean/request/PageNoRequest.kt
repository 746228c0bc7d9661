/*
 * Stores the given page number, which may be null, from the init block.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class PageNoRequest(pageNo:Int?) {
    var pageNo:Int?=null
    init {
        this.pageNo=pageNo
    }
}
