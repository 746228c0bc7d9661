/*
 * Plain mutable holder of eleven nullable String properties with no logic; each stays null until
 * set, and step and addTime remain unparsed text.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

class StepBean {
    var objNo: String? = null
    var step: String? = null
    var type: String? = null
    var nature: String? = null
    var accountType: String? = null
    var adminNo: String? = null
    var addTime: String? = null
    var objName: String? = null
    var identityNum: String? = null
    var merName: String? = null
    var merType: String? = null
}
