/*
 * Serializable bean that wraps a nullable list of Data rows.
 */
package com.ixvaza.fastxagent.agentmanager.repository.bean.response

import java.io.Serializable

class ContactAgentInfoResponse:Serializable {
    var getDataList:List<Data>? = null



    /**
     * Unlike the outer class, Data does not implement Serializable, and its agentNum is an Int
     * that defaults to 0.
     */
    class Data{
        var addDate:String? = null
        var id:String? = null
        var name:String? = null
        var phone:String? = null
        var phoneEn:String? = null
        var read:String? = null
        var agentNum:Int? = 0
    }

}
