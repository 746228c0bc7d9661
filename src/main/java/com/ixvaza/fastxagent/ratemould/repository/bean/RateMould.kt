package com.ixvaza.fastxagent.ratemould.repository.bean

import java.io.Serializable

/**
 * In the sample, id equals modelno and jjfl equals modelname; all fields nullable.
 */
class RateMould : Serializable {
    /**
     * dlfl : 单=100封顶
     * id : 1153701404+0.060000_0+0.000000
     * jjfd : 0.060000
     * jjfl : Q0+0.600%
     * modelname : Q0+0.600%
     * modelno : 1153701404+0.060000_0+0.000000
     * ysffl : 云闪付= 0.38%
     */

    var dlfl: String? = null
    var id: String? = null
    var jjfd: String? = null
    var jjfl: String? = null
    var modelname: String? = null
    var modelno: String? = null
    var ysffl: String? = null
}
