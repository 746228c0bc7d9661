package com.ixvaza.fastxagent.common.bean

import java.io.Serializable

/**
 * One detail row: label name, shown value, and key naming the field ("posno", "signature", ...).
 */
class ListChild : Serializable {
    var name: String? = null
    var value: String? = null
    var key: String? = null
}
