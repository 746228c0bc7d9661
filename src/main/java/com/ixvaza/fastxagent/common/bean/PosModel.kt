package com.ixvaza.fastxagent.common.bean

import java.io.Serializable

/**
 * One terminal model of a firm.
 */
class PosModel : Serializable {
    var id: String? = null
    var model: String? = null
}
