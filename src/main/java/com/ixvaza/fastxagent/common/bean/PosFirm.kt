/*
 * Serializable manufacturer entry: number, name and a mutable PosModel list.
 */
package com.ixvaza.fastxagent.common.bean

import java.io.Serializable

class PosFirm : Serializable {
    var manuNum: String? = null
    var manuName: String? = null
    var list: MutableList<PosModel>? = null
}
