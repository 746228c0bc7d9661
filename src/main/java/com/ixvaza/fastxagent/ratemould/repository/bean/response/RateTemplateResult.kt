/*
 * Holds a response list of RateTemplate entries; the list stays null until it is assigned.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean.response

import com.ixvaza.fastxagent.ratemould.repository.bean.RateTemplate

import java.io.Serializable

class RateTemplateResult : Serializable{
    var getDataList: MutableList<RateTemplate>? = null
}
