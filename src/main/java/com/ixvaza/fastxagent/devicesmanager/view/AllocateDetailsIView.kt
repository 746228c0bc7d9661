/*
 * Receives pages of allocation details, flagged as refresh or load-more and as empty.
 */
package com.ixvaza.fastxagent.devicesmanager.view

import com.ixvaza.fastxagent.devicesmanager.repository.bean.AllocateDetails

interface AllocateDetailsIView {
    fun onAllocateDetails(list : List<AllocateDetails>? , isRefresh : Boolean , isNull : Boolean)
}
