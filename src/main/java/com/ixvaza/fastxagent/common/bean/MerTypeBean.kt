/*
 * Holds three strings, merType, posType and modeltype, all null until set.
 */
package com.ixvaza.fastxagent.common.bean

class MerTypeBean {
    var merType: String? = null
    var posType: String? = null
    var modeltype: String? = null
}
