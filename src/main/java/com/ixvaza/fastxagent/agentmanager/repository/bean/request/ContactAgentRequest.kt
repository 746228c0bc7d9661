/*
 * Serializable request bean with a nullable id and a page number that defaults to 0.
 */
package com.ixvaza.fastxagent.agentmanager.repository.bean.request

import java.io.Serializable

class ContactAgentRequest:Serializable{

    var id:String? = null
    var pageNo:Int = 0
}
