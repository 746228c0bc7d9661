/*
 * Each list entry is a string-to-string map rather than a typed bean.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

/**
 * 钱包类型查询  结果
 */
class WalletTypeResult {
    var getDataList : List<Map<String,String>> ? = null
}
