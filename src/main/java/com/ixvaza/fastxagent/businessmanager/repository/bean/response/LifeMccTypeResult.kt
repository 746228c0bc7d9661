/*
 * Serializable holder whose mccMainList holds LifeMccType items, unlike the field of the same name
 * in LifeMccDetailListResult, which holds detail beans.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccType

import java.io.Serializable

//返回一级mcc数据类
class LifeMccTypeResult : Serializable {
    var mccMainList: List<LifeMccType>? = null
}
