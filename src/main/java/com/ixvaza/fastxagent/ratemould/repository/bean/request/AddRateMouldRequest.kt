/*
 * Carries the fields sent when adding a rate template. The two constructors fill different
 * subsets, and any field a constructor skips stays null. Both set arMark, fjArMark, dzArMark and
 * merType.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean.request

import java.io.Serializable

class AddRateMouldRequest : Serializable {
    /**
     * 标准模板
     */
    var arMark: String? = null

    /**
     * 金开花天数：0
     */
    var fjArMark: String? = null

    var dzArMark: String? = null
    /**
     * 商户类型
     */
    var merType: String? = null
    /**
     * 商户编号
     */
    var merno: String? = null

    /**
     * 代理商编号
     */
    var hdArMark: String? = null
    /**
     * 金开花天数
     */
    var hdFjArMark: String? = null
    /**
     * 封顶贷记卡模板
     */
    var hdDzArMark: String? = null


    /**
     * 模板费率
     */
    constructor(arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?, merno: String?){
        // This is the template form: it sets merno but leaves all three hd marks null.
        this.merno = merno
        this.arMark = arMark
        this.fjArMark = fjArMark
        this.dzArMark = dzArMark
        this.merType = merType
    }

    /**
     * 指定代理商费率
     */
    constructor(hdArMark: String?, hdFjArMark: String?, hdDzArMark: String?, arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?){
        // This is the agent-specific form: it sets the hd marks on top of the shared ones but
        // never sets merno, so merno stays null.
        this.hdArMark = hdArMark
        this.hdFjArMark = hdFjArMark
        this.hdDzArMark = hdDzArMark
        this.arMark = arMark
        this.fjArMark = fjArMark
        this.dzArMark = dzArMark
        this.merType = merType
    }
}
