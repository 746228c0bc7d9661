/*
 * Serializable form bean that gathers every field of a new-agent application. All fields are
 * nullable and start as null, so any field the caller never sets stays null. The repository's
 * addAgent sends this bean together with the list of files.
 */
package com.ixvaza.fastxagent.agentmanager.repository.bean.request

import java.io.Serializable

class AddAgentRequest:Serializable {

    //省名称
    var province:String? = null
    //地市名称
    var city:String? = null
    //所属区域
    var areaName:String? = null
    var agentArea:String? = null

    //申请人联系电话
    var linkPhone:String? = null
    //申请人名字
    var linkMan:String? = null
    //机构名称
    var commissary:String? = null

    //性质
    var nature:String? = null
    //名称
    var screenName:String? = null

    var screenNum:String? = null
    //身份证号码
    var identityNum:String? = null
    //开户银行
    var bankName:String? = null
    //开户银行地址code
    var bankAddress:String? = null
    //开户银行地址name
    var bankAddressName:String? = null
    //开户名称
    var bankHeadname:String? = null
    //自定义机构名称
    var agentName:String? = null
    var adminName:String? = null

}
