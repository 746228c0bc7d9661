/*
 * Serializable holder of four independent nullable AddInfoStatus values: enterprise, personal,
 * enterpriseD and personalD. Any of them may be null.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import com.ixvaza.fastxagent.businessmanager.repository.bean.AddInfoStatus

import java.io.Serializable

class QueryAddStatusResult:Serializable{
    var enterprise:AddInfoStatus?=null
    var personal:AddInfoStatus?=null
    var enterpriseD:AddInfoStatus?=null
    var personalD:AddInfoStatus?=null
}
