package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class AddMerchantPersonalTwoRequest(
        var examine: String?,
        var isEdit:String?,
        var merType:String?, //商户类型
        legalName:String?,//法人姓名
        var legalCerno:String?,//法人身份证
        var resphone: String?,//法人手机号
        var startDate: String?,//证件有效起始时间
        var endDate: String?,//证件有效截止时间
        var linkPhone: String?,//联系人手机号
        var bankName: String?,//开户银行
        var screenNum: String?,//银行卡号
        var merArea: String?,//所在城市 编码
        var merCode: String?,//县区编码
        var merAddress: String?//地址
)
    :Serializable{
    /**
     * legalName is only a constructor parameter, so the value is stored and serialized as
     * LegalName, with a capital L.
     */
    var LegalName:String?=legalName
}
