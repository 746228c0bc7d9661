/*
 * Serializable response whose getDataList holds plain strings and stays null until assigned.
 */
package com.ixvaza.fastxagent.common.bean.response

import java.io.Serializable

class ActivityNameResult : Serializable {
    var getDataList: MutableList<String>? = null
}
