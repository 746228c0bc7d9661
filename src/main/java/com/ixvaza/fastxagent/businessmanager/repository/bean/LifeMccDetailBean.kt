/*
 * Holds four nullable String fields, all null until set; Serializable, so it can be written whole.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

import java.io.Serializable

class LifeMccDetailBean: Serializable {
    var mccNum: String? = null
    var mcc: String? = null
    var mccName: String? = null
    var belongNum: String? = null
}
