/*
 * Two nullable strings, null by default; unlike most classes here, not Serializable.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

/**
 * 短信授权获取到的结果
 */
class PayPassSmsResult {
     var screenIdnum: String? = null
     var screenNum: String? = null
}
