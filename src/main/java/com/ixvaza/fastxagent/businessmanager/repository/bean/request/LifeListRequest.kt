/*
 * Serializable request with a single nullable fineClass value set at construction.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class LifeListRequest(fineClass:String?) : Serializable {
    var fineClass:String?=null
    init {
        this.fineClass = fineClass
    }
}
