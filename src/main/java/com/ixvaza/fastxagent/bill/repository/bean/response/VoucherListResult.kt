/*
 * Result bean listing Data entries whose fields mirror VoucherListRequest, minus pageNo and plus
 * surplusMoney. All values are nullable Strings.
 */
package com.ixvaza.fastxagent.bill.repository.bean.response

class VoucherListResult {
    class Data {
        var merName: String? = null
        var merNo: String? = null
        var chargeMoney: String? = null
        var volumeMoney: String? = null
        var fj: String? = null
        var surplusMoney: String? = null
    }

    var getDataList: List<Data>? = null
}
