package com.ixvaza.fastxagent.common.bean

import java.io.Serializable

/**
 * One titled group of detail rows.
 */
class Container : Serializable {
    var name: String? = null
    var list: List<ListChild>? = null
}
