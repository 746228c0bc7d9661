/*
 * Serializable holder of a nullable LifeMccList list in mccList; callers must null-check it before
 * iterating.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccList

import java.io.Serializable

//返回二级mcc数据类
class LifeMccListResult : Serializable {
    var mccList: List<LifeMccList>? = null
}
