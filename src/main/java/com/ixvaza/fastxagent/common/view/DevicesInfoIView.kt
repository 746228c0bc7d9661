/*
 * Callback through which a view receives a list of PosFirm entries.
 */
package com.ixvaza.fastxagent.common.view

import com.ixvaza.fastxagent.common.bean.PosFirm

interface DevicesInfoIView {

    fun onDevicesInfo(list: List<PosFirm>)
}
