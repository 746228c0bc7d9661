/*
 * Wraps a nullable list of BankHeadBean entries, null until assigned.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

import com.ixvaza.fastxagent.mine.repository.bean.BankHeadBean

import java.io.Serializable

/**
 * 行号 查询结果
 */
class BankHeadListResult : Serializable{
    var getDataList : List<BankHeadBean>? = null
}
