/*
 * Holds withdrawal list items with a total count and a waiting count, both nullable strings.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

import com.ixvaza.fastxagent.mine.repository.bean.WithdrawalManageListItemResult

/**
 * 提现管理列表 返回结果
 */
class WithdrawalManageListResult {

    var count: String? = null
    var waitCount: String? = null //待录入笔数
    var getDataList: List<WithdrawalManageListItemResult>? = null

}
