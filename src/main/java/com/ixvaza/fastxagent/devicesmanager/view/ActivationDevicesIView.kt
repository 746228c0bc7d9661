/*
 * Receives activation device results: a count text, plus pages flagged as refresh or load-more and
 * as empty.
 */
package com.ixvaza.fastxagent.devicesmanager.view

import com.ixvaza.fastxagent.devicesmanager.repository.bean.ActivationDevices

interface ActivationDevicesIView {

    fun onCounts(counts : String)

    fun onActivationDevices(list : List<ActivationDevices>? , isRefresh : Boolean, isNull : Boolean)

}
