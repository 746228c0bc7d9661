/*
 * One trade-summary row as nullable strings: the agent's number, name and parent agent, a date, a
 * total, an id, and one value per channel. Each channel also has a matching total field.
 */
package com.ixvaza.fastxagent.common.bean

class DealSummaryBean {

    //日期
    var localDate: String? =null
    var agentNum : String? =null
    var total : String? =null
    var agentName : String? =null
    var belongAgent : String? =null
    var zfb: String? =null
    var ewm: String? =null
    var vip: String? =null
    var ysf: String? =null
    var wx: String? =null
    var pt: String? =null
    var vipTotal: String? =null
    var ysfTotal: String? =null
    var wxTotal: String? =null
    var ptTotal: String? =null
    var zfbTotal: String? =null
    var ewmTotal: String? =null
    var id: String? =null
}
