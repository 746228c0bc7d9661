/*
 * Request bean whose init block copies each constructor argument into the mutable property of the
 * same name.
 */
package com.ixvaza.fastxagent.bill.repository.bean.request

class VoucherListRequest(merName: String?, merNo: String?, chargeMoney: String?,
                         volumeMoney: String?, fj: String?,pageNo : Int) {
    var merName: String? = null
    var merNo: String? = null
    var chargeMoney: String? = null
    var volumeMoney: String? = null
    var fj: String? = null
    /**
     * The 0 default lasts only until init runs, because init always overwrites it with the
     * caller's pageNo.
     */
    var pageNo = 0

    init {
        this.merName = merName
        this.merNo = merNo
        this.chargeMoney = chargeMoney
        this.volumeMoney = volumeMoney
        this.fj = fj
        this.pageNo = pageNo
    }


}
