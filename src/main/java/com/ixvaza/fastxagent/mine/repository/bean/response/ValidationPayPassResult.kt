/*
 * Holds one nullable string, oldPass, null until assigned.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

/**
 * 验证支付密码返回的结果
 */
class ValidationPayPassResult {
    var oldPass: String? = null
}
