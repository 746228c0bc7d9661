/*
 * Holds one fjfl fee template entry with its id and modelno marks, all nullable strings,
 * Serializable like the other beans.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean

import java.io.Serializable

class FeeRateMould : Serializable {
    /**
     * fjfl : 手续费50元
     * id : 1153702469+0.000000_0+0.000000
     * modelname : 手续费50元
     * modelno : 1153702469+0.000000_0+0.000000
     */

    var fjfl: String? = null
    var id: String? = null
    var modelname: String? = null
    var modelno: String? = null
}
