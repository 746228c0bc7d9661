/*
 * Wraps a nullable list of plain Strings under getDataList, the same property name the other
 * result beans use.
 */
package com.ixvaza.fastxagent.bill.repository.bean.response

class VoucherChargeListResult {
    var getDataList: List<String>? = null
}
