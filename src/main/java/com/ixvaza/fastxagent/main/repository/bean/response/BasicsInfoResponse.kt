/*
 * Serializable bundle of agreement texts, tip strings, phone numbers and a HuaShuBean, returned by
 * getBasicsInfo. Every field is nullable, so each reader must handle a missing value.
 */
package com.ixvaza.fastxagent.main.repository.bean.response

import com.ixvaza.fastxagent.component.HuaShuBean

import java.io.Serializable

/**
 * 一些基本信息
 */
class BasicsInfoResponse: Serializable{
    var userAgreement:String? = null //注册协议
    var privacy:  String? = null //隐私协议
    var posTipsUrl:  String? = null //营销政策
    var withdrawalTips:  String? = null //提现规则
    var cheJiMes:  String? = null //车机解防盗的提示
    var frozenExplain:  String? = null //冻结的说明
    var phoneNum:  String? = null //拨打AI电话
    var phoneZNum:  String? = null //拨打客服电话
    var voucher:  String? = null
    var huaShu:  HuaShuBean? = null
}
