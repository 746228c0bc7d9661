/*
 * Serializable response whose getDataList holds Container items and stays null until assigned.
 */
package com.ixvaza.fastxagent.common.bean.response

import com.ixvaza.fastxagent.common.bean.Container

import java.io.Serializable

class CommonDetailedResult : Serializable{
    var getDataList: MutableList<Container>? = null
}
