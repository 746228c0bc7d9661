package com.ixvaza.fastxagent.kernel.data.storage.bean

import com.ixvaza.fastxagent.component.common.base.bean.BaseParcelable

/**
 * The logged-in agent (adminInfo of the login and user-info replies); adminName is the login phone.
 */
class User : BaseParcelable() {
    var objNo: String? = null
    var agentName: String? = null
    var adminName: String? = null
    var dqType: String? = null
    var att: String? = null
    var token: String? = null
    var switchStatus: String? = null
    var policyType: List<Map<String, String>>? = null
}
