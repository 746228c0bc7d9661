/*
 * Single callback that passes a nullable owe record list result and a refresh flag.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.OweRecordListResult

interface OweMoneyListIView {

    fun onGetOweMoneyList(result: OweRecordListResult?, isRefresh: Boolean)
}
