/*
 * Request bean with nullable type and posType strings, sent by getStandardCurve.
 */
package com.ixvaza.fastxagent.wealth.repository.bean.request

class StandardRequest {

    var type: String?=null
    var posType: String?=null
}
