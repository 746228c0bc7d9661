/*
 * Holds a response list of RateMould entries; the list stays null until it is assigned.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean.response

import com.ixvaza.fastxagent.ratemould.repository.bean.RateMould

import java.io.Serializable

class RateInfoResult : Serializable{
    var getDataList: MutableList<RateMould>? = null

}
