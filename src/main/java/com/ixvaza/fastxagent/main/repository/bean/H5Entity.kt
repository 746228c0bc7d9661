/*
 * Serializable holder of phone numbers and policy page addresses; every field is nullable and
 * stays null until set.
 */
package com.ixvaza.fastxagent.main.repository.bean

import java.io.Serializable

class H5Entity : Serializable {
        var phoneNum: String? = null//电话
        var newPhoneNum: String? = null//申请电话
        var policy: String? = null //VIP折扣政策
        var posExplainUrl: String? = null //营销政策
        var posTipsUrl: String? = null //营销政策
}
