package com.ixvaza.fastxagent.mine.repository.bean.response

/**
 * 提现 body: wallet type, hashed pay password and amount.
 */
class WithdrawalResult {
    var type: String? = null
    var pwd: String? = null
    var amount: String? = null
}
