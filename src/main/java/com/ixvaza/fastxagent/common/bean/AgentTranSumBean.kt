/*
 * Nullable string query fields: trade date, POS type and page number.
 */
package com.ixvaza.fastxagent.common.bean

class AgentTranSumBean {

    //交易日期
    var localDate: String? = null

    //POS类型
    var posType: String? = null

    //页码
    var pageNo: String? = null
}
