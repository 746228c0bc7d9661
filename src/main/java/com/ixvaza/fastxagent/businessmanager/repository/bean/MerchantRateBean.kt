package com.ixvaza.fastxagent.businessmanager.repository.bean

class MerchantRateBean {

    /**
     * merType : 1
     * jfl : 0.0060
     * jfd : 35
     * jfj : 0.25
     * dfl : 9
     * vjfl : null
     * vjfd : null
     * vjfj : null
     * vdfl : null
     * ydfl : 9
     * fj : 5
     * vfj : null
     */

    var merno: String? = null
    var merType: String? = null
    /**
     * jfl stays a string so that a value such as "0.0060" keeps its trailing zero.
     */
    var jfl: String? = null
    var jfd: String? = null
    var jfj: String? = null
    var dfl: String? = null
    /**
     * The sample shows vjfl, vjfd, vjfj, vdfl and vfj as null, so these may stay unset.
     */
    var vjfl: String? = null
    var vjfd: String? = null
    var vjfj: String? = null
    var vdfl: String? = null
    var ydfl: String? = null
    var fj: String? = null
    var vfj: String? = null
}
