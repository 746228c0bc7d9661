package com.ixvaza.fastxagent.ratemould.repository.bean

import java.io.Serializable

/**
 * Carries the RateMould fields plus fjfl, dzfl and their fjNo and dzNo; the sample shows dzNo,
 * dzfl and fjNo empty.
 */
class RateTemplate : Serializable {
    /**
     * dlfl : 单=100封顶
     * dzNo :
     * dzfl :
     * fjNo :
     * fjfl : 手续费0元
     * id : 1053701387+0.000000_1+0.000000
     * jjfd : 0.000000
     * jjfl : T0借记卡+0.000%
     * modelname : T0借记卡+0.000%
     * modelno : 1053701387+0.000000_1+0.000000
     * ysffl : 微信= 0.380 云闪付= 0.38%
     */

    var dlfl: String? = null
    var dzNo: String? = null
    var dzfl: String? = null
    var fjNo: String? = null
    var fjfl: String? = null
    var id: String? = null
    var jjfd: String? = null
    var jjfl: String? = null
    var modelname: String? = null
    var modelno: String? = null
    var ysffl: String? = null
}
