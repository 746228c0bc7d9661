/*
 * Holds a single nullable isTips string that stays null until it is assigned.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean.response

class VoucherHintResult {
    var isTips: String? = null
}
