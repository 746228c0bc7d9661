/*
 * Carries one agent rate change for setRateMould. Its single constructor sets all five fields,
 * isActive, the three marks and merType, and any of them may be null.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean.request

import java.io.Serializable

class SetRateMouldRequest : Serializable {

    /**
     * 是否选中
     */
    var isActive: String? = null
    /**
     * 标准模板
     */
    var arMark: String? = null
    /**
     * 金开花天数
     */
    var fjArMark: String? = null
    /**
     * 商户类型
     */
    var merType: String? = null
    /**
     * 封顶模板
     */
    var dzArMark: String? = null

    /**
     * The arguments are assigned straight to the matching fields, so callers must pass them in the
     * declared order.
     */
    constructor(isActive: String?, arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?){
        this.isActive = isActive
        this.arMark = arMark
        this.fjArMark = fjArMark
        this.merType = merType
        this.dzArMark = dzArMark
    }
}
