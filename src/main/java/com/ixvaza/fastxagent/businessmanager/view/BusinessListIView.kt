/*
 * Single callback that passes a nullable list result together with a refresh flag.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessListResult

interface BusinessListIView {
    fun onBusinessList(list: BusinessListResult?, isRefresh: Boolean)
}
