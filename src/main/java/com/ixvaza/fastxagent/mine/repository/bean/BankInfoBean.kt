package com.ixvaza.fastxagent.mine.repository.bean

import java.io.Serializable

/**
 * 支行: passed back as the result extra "data" of the branch picker.
 */
class BankInfoBean : Serializable {
    var subbranchId: String? = null
    var subbranchName: String? = null
}
