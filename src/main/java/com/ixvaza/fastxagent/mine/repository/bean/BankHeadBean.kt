/*
 * One head bank entry; only its name is carried.
 */
package com.ixvaza.fastxagent.mine.repository.bean

import java.io.Serializable

class BankHeadBean : Serializable {
    var bankName: String? = null
}
