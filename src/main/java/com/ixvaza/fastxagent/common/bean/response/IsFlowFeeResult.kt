/*
 * Response with a single flag, isFlowFee, kept as a nullable string.
 */
package com.ixvaza.fastxagent.common.bean.response

/**
 * 是否缴纳流量费
 */
class IsFlowFeeResult {

    var isFlowFee: String? = null
}
