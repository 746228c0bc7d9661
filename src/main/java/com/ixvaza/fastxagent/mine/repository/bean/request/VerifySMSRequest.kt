/*
 * Body pairing a phone with a code; both stay null until set.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class VerifySMSRequest {
    var phone: String? = null
    var code: String? = null
}
