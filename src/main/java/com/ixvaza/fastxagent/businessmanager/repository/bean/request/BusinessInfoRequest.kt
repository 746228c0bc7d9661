/*
 * Serializable request carrying one merchant number, copied from its constructor parameter.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class BusinessInfoRequest(merno:String?) : Serializable {
 var merno:String?=null

    init {
        this.merno = merno
    }
}
