/*
 * Holds one of the agent's own templates, with the arMark and fjArMark marks and their names, plus
 * an Int isdefault that starts at 1.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean

import java.io.Serializable

class MyRateMould : Serializable {
    /**
     * arMark : 1731700425+1.000000_0+0.000000
     * arName : 单=100封顶
     * fjArMark :
     * isdefault :
     */

    var arMark: String? = null
    var arName: String? = null
    var fjArMark: String? = null
    var isdefault: Int? = 1
    var fjArName: String? = null
}
