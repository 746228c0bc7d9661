/*
 * Plain holder of merType, six mark strings and agentNum, all nullable and null until assigned,
 * with no logic.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

class TemplateBean {
    var merType: String? = null
    var arMark: String? = null
    var fjArMark: String? = null
    var dzArMark: String? = null
    var ctArMark: String? = null
    var ctFjArMark: String? = null
    var ctDzArMark: String? = null
    //代理商
    var agentNum: String? = null


}
