/*
 * Serializable holder of a nullable LifeMccDetailBean list; null means no list was set, which
 * differs from an empty list.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccDetailBean

import java.io.Serializable

//获取二级mcc响应
class LifeMccDetailListResult : Serializable {
    var mccMainList: List<LifeMccDetailBean>? = null
}
