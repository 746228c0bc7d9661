/*
 * Callback through which a view receives a loaded list of ActListBean entries.
 */
package com.ixvaza.fastxagent.common.view

import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActListResult

interface ActListIView {

    fun onActivityData(list: List<ActListResult.ActListBean>)
}
