/*
 * Receives activity change results: paged records with refresh and empty flags, a success signal,
 * and a list of activities.
 */
package com.ixvaza.fastxagent.devicesmanager.view

import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ActivityChangeResponse
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActListResult

interface ActivityChangeIView {

    fun onGetList(list : List<ActivityChangeResponse.Data>? , isRefresh : Boolean , isNull : Boolean)

    fun onSetSuccess()

    fun onGetActiveList(list: List<ActListResult.ActListBean>?)

}
