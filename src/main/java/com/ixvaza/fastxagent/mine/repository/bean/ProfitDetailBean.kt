/*
 * Holds one profit-detail row. Every field is a nullable String, so amounts such as 29610.90
 * arrive as text and must be parsed before any arithmetic.
 */
package com.ixvaza.fastxagent.mine.repository.bean

import java.io.Serializable

class ProfitDetailBean : Serializable {
    /**
     * addbelowTaxProfit : 651.3000000000000000
     * addlevelTaxProfit : 3336.70
     * amount : 29610.90
     * belongAgentName :
     * belowTaxProfit : 32568.00
     * cardType : 借记卡快捷
     * chargeProfit : 0.00
     * createdate : 2019-11-04 17:57:42
     * createtime : 2019-11-04 17:57
     * levelTaxProfit : 48000.00
     * merCharge : 手刷
     * merName :
     * merno :
     * payType : 支付宝扫条
     * posSn :
     * posType : 静态码
     * quickPay : 0.00
     * surchargeProfit : 0.00
     * taxTjProfit : 0.00
     */

    var addbelowTaxProfit: String? = null
    /**
     * Amounts keep the scale the server sends. The sample addbelowTaxProfit has sixteen decimal
     * places, so display formatting is left to callers.
     */
    var addlevelTaxProfit: String? = null
    var amount: String? = null
    var belongAgentName: String? = null
    var belowTaxProfit: String? = null
    var cardType: String? = null
    var chargeProfit: String? = null
    /**
     * In the samples, createdate includes seconds and createtime stops at minutes.
     */
    var createdate: String? = null
    var createtime: String? = null
    var levelTaxProfit: String? = null
    /**
     * merCharge, payType and posType hold readable labels, such as 手刷, rather than numeric codes.
     */
    var merCharge: String? = null
    var merName: String? = null
    var merno: String? = null
    var payType: String? = null
    var posSn: String? = null
    var posType: String? = null
    var quickPay: String? = null
    var surchargeProfit: String? = null
    var taxTjProfit: String? = null
}
