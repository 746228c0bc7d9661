/*
 * Serializable holder for a list of ProfitDetailBean rows plus two count totals kept as strings,
 * all nullable.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

import com.ixvaza.fastxagent.mine.repository.bean.ProfitDetailBean

import java.io.Serializable

/**
 * 收益详情结果返回对象
 */
class ProfitDetailResult : Serializable{

    var list: List<ProfitDetailBean>? = null
    var levelTaxProfitCount: String? = null
    var addlevelTaxProfitCount: String? = null
}
