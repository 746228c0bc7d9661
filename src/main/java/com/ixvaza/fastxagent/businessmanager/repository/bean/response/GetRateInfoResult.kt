/*
 * Serializable holder for a single nullable RateInfo in fprice, null until set.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import com.ixvaza.fastxagent.businessmanager.repository.bean.RateInfo

import java.io.Serializable

class GetRateInfoResult : Serializable {
    var fprice: RateInfo? = null
}
