/*
 * Carries the arMark and fjArMark pair passed to getMyRateInfoDetails, and unlike most request
 * beans here it is not Serializable.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean.request

class RateMouldDetailsRequest {
    /**
     * 标准模板
     */
    var arMark: String? = null

    /**
     * 金开花天数：0
     */
    var fjArMark: String? = null

    constructor(arMark: String?, fjArMark: String?){
        this.arMark = arMark
        this.fjArMark = fjArMark
    }
}
