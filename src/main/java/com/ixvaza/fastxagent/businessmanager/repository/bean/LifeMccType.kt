/*
 * Wraps one nullable fineClass string, null until set; Serializable like the other entries.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

import java.io.Serializable

class LifeMccType : Serializable {
    var fineClass: String? = null
}
