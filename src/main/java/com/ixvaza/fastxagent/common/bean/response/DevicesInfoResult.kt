/*
 * Serializable response holding a read-only list of PosFirm manufacturer entries.
 */
package com.ixvaza.fastxagent.common.bean.response

import com.ixvaza.fastxagent.common.bean.PosFirm

import java.io.Serializable

class DevicesInfoResult : Serializable {
    var getDataList: List<PosFirm>? = null
}
