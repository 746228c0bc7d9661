/*
 * Response whose getDataList holds plain strings and stays null until assigned.
 */
package com.ixvaza.fastxagent.common.bean.response

class FlowFeeResult {

    var getDataList: MutableList<String>? = null
}
