/*
 * Serializable request pairing belongNum with an MCC name; both are nullable strings passed
 * positionally, belongNum first.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class LifeMccTypeRequest (belongNum:String?,mccName:String?) : Serializable{

    var belongNum:String?=null
    var mccName:String?=null

    init {
        this.belongNum = belongNum
        this.mccName = mccName
    }
}
