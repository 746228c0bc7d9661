/*
 * Result bean whose nested Data class pairs chargeMoney with volumeMoney, both as nullable
 * Strings.
 */
package com.ixvaza.fastxagent.bill.repository.bean.response

class VoucherExplainListResult {
    class Data {
        var chargeMoney: String? = null
        var volumeMoney: String? = null
    }

    var getDataList: List<Data>? = null
}
