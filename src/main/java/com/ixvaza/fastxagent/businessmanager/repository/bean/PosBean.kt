/*
 * Both fields are raw nullable text, so a value like the sample "180124" is never converted.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

class PosBean {
    /**
     * achievementDate : 180124
     */

    var machineNum: String? = null
    var achievementDate: String? = null
}
