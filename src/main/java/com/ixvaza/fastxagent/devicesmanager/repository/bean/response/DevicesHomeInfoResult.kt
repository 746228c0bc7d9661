/*
 * Response for getDevicesHomeInfo: the bound, unbound and total device counts come as strings,
 * next to a list of PosManageMentInfoBean allocation records.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.response

import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosManageMentInfoBean

import java.io.Serializable

class DevicesHomeInfoResult : Serializable {
    var bangDing: String? = null//绑定设备
    var noBangDing: String? = null//未绑定设备
    var sumCounts: String? = null//总机具
    var allotRecord: List<PosManageMentInfoBean>? = null//分配记录
}
