/*
 * Nullable request fields: merchant number, voucher type and agent number.
 */
package com.ixvaza.fastxagent.common.bean

class OpenVoucherRequest {

    //商户号
    var merNo: String? = null

    //凭证类型
    var type: String? = null
    var agentNum: String? = null
}
