/*
 * Wraps one nullable list of BusinessInfo items taken from a response.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import com.ixvaza.fastxagent.businessmanager.repository.bean.BusinessInfo

import java.io.Serializable

class DirectLineBusinessResult : Serializable {
    var getDataList: List<BusinessInfo>? = null
}
