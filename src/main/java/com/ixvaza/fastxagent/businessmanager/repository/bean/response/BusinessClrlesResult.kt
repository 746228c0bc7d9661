/*
 * Holds a company registration record as flat nullable strings: identifiers, legal representative,
 * status, dates, industry codes, capital and addresses. Nothing here parses or checks a field, so
 * dates and amounts keep whatever text form the payload used.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import java.io.Serializable

class BusinessClrlesResult : Serializable {

    var regNo: String? = null //	注册号
    /**
     * Each property below puts its comment between the name and the type, so the type sits on the
     * following line.
     */
    var creditCode // 统一社会信用代码
            : String? = null
    var entName // 商户名称
            : String? = null
    var legalName // 法定代表人姓名
            : String? = null
    var regState // 企业登记状态
            : String? = null
    var entType // 企业类型
            : String? = null
    var regAuthority // 登记机关
            : String? = null
    var businessTermFrom // 营业期限开始时间
            : String? = null
    var businessTermTo // 营业期限结束时间
            : String? = null
    var revokeDate // 吊销日期
            : String? = null
    var cancelDate // 注销日期
            : String? = null
    var establishDate // 初始注册日期
            : String? = null
    var lastCheckDate // 最后年检年度
            : String? = null
    var industryCode // 行业代码
            : String? = null
    var industryName // 行业名称
            : String? = null
    var businessScope // 经营范围
            : String? = null
    var regCurrency // 注册币种
            : String? = null
    var regCapital // 注册资本（金）
            : String? = null
    var ecoIndustryCode // 经济行业门类代码
            : String? = null
    var ecoIndustryName // 经济行业门类名称
            : String? = null
    var entAddress // 企业地址
            : String? = null
    /**
     * This is separate from lastCheckDate, and the payload fills each of them on its own.
     */
    var lastCheckYear // 最后年检年份
            : String? = null
    var paidCapital // 实缴资本
            : String? = null

    var origRegNo // 原注册号
            : String? = null
    var merRegAdd // 经营地址
            : String? = null
    var checkTime // 接口检测时间
            : String? = null


}
