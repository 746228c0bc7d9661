/*
 * Holds one agent rate entry as mutable nullable properties, so it can be filled field by field
 * and handed on whole as Serializable.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean

import java.io.Serializable

class AgentRateBean : Serializable{
    /**
     * arMark : 1153701404+0.060000_0+0.000000
     * arName : Q0+0.600%
     * fjArMark :
     * isActive : 1
     * isdefault :
     * dzArMark : 1813001081+1.000000_0+0.000000
     * merType : ONE
     * dzArName : 单=100封顶
     */

    var arMark: String? = null
    var arName: String? = null
    var fjArMark: String? = null
    var fjArName: String? = null
    var isActive: String? = null
    /**
     * isdefault alone is an Int, and it starts at 1 rather than null.
     */
    var isdefault: Int? = 1
    var dzArMark: String? = null
    var merType: String? = null
    var dzArName: String? = null
}
