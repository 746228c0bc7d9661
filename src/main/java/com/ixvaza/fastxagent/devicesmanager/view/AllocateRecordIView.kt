/*
 * Receives pages of PosManageMentInfoBean records, flagged as refresh or load-more and as empty.
 */
package com.ixvaza.fastxagent.devicesmanager.view

import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosManageMentInfoBean

interface AllocateRecordIView {

    fun onAllocateRecord(list : List<PosManageMentInfoBean>? , isRefresh : Boolean , isNull : Boolean)
}
