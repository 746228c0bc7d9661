/*
 * Carries the paged query used by getRateInfo, getFeeRateInfo and getDzRateInfo. Its constructors
 * set modelname and pageNo, and one also sets modeltype. posType, merType and isActive stay null
 * unless assigned later.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean.request

import java.io.Serializable

class RateMouldRequest : Serializable {
    /**
     * 模板名称
     */
    var modelname: String? = null
    /**
     * 模板类型
     */
    var modeltype: String? = null

    /**
     * 当前页
     */
    var pageNo: Int = 0

    /**
     * 机具类型
     */
    var posType: String? = null

    /**
     * 商户类型
     */
    var merType: String? = null

    var isActive: String? = null


    constructor(modelname: String?, isActive: String?, pageNo: Int){
        this.modelname = modelname
        this.modeltype = isActive
        this.pageNo = pageNo
    }

    /**
     * This form leaves modeltype null, so only the name filter and page number are filled.
     */
    constructor(modelname: String?, pageNo: Int){
        this.modelname = modelname
        this.pageNo = pageNo
    }

}
