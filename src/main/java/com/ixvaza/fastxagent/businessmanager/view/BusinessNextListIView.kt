/*
 * Single callback that passes a nullable item list plus the isRefresh and isNull flags.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.BusinessInfo

interface BusinessNextListIView {
    fun onBusinessList(list: List<BusinessInfo>?, isRefresh: Boolean, isNull: Boolean)
}
