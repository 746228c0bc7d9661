/*
 * Holds one dzfl template entry whose id and modelno hold marks, all nullable strings,
 * Serializable so it can be passed whole.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean

import java.io.Serializable

class DzRateBean : Serializable{
    /**
     * dzfl : 封顶0.052%
     * id : 1153702469+0.000000_0+0.000000
     * modelname : 封顶0.052%
     * modelno : 1153702469+0.000000_0+0.000000
     */

    var dzfl: String? = null
    var id: String? = null
    var modelname: String? = null
    var modelno: String? = null
}
