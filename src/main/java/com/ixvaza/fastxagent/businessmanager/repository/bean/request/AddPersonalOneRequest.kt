/*
 * Carries the first step of a personal merchant record: identity, address, contact, industry and
 * ID-validity fields. All fields are nullable strings, set from the constructor and mutable
 * afterwards, and the object can be written through Java serialization.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * Constructor order differs from field order, with merType first, so a positional call such as
 * AddPersonalOneRequest(type, no, name, …) must pass the type before the merchant number.
 */
class AddPersonalOneRequest(merType:String?,merNo:String?,merName:String?,indMcc:String?,legalName:String?,legalCerno:String?,
                      merArea:String?,merCode:String?,merAddress:String?, linkPhone:String?,
                      startDate:String?,endDate:String?,mccNum:String?) : Serializable {
    //商户编号
    var  merNo:String?=null
    //商户名称
    var merName:String?=null
    //行业编码
    var indMcc:String?=null
    //法人姓名
    var legalName:String?=null
    //法人身份证号码
    var legalCerno:String?=null
    //商户地址
    var merArea:String?=null
    //邮政编码
    var merCode:String?=null
    //经营地址
    var merAddress:String?=null
    //联系方式
    var linkPhone:String?=null
    //商户类型
    var merType:String?=null
    //身份证有效期起始时间
    var startDate:String?=null
    //身份证有效期截至时间
    var endDate:String?=null
    //营业执照编号
    var mccNum:String?=null
    /**
     * Sits below the field declarations so their null initializers run first and these assignments
     * stick.
     */
    init {
        this.merNo = merNo
        this.merName = merName
        this.indMcc = indMcc
        this.legalName = legalName
        this.legalCerno = legalCerno
        this.merArea = merArea
        this.merCode = merCode
        this.merAddress = merAddress
        this.linkPhone = linkPhone
        this.merType = merType
        this.startDate = startDate
        this.endDate = endDate
        this.mccNum = mccNum
    }
}
