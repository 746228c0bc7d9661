/*
 * Wraps a BusinessInfoBean list together with a count.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import com.ixvaza.fastxagent.businessmanager.repository.bean.BusinessInfoBean

import java.io.Serializable

class BusinessListResult : Serializable {
    var getDataList: List<BusinessInfoBean>? = null
    /**
     * It starts at 0 but may still be set to null.
     */
    var counts : Int? = 0
}
