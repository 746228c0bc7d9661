/*
 * Settlement card binding fields are set one by one after construction, since no constructor takes
 * them; all start null except nature, which starts at 0.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BindSettlementaCardRequest:Serializable {
    /*结算卡账号*/
    var screenNum:String?=null
    /*开户银行*/
    var bankHeadname:String?=null
    /*开户支行*/
    var  bankName:String?=null
    /*开户行联行号*/
    var bankNum:String?=null
    /*预留手机号*/
    var resphone:String?=null
    /*省份*/
    var areaName:String?=null

    /**
     * Gson reads and writes this property under the JSON key agentNum.
     */
    @SerializedName("agentNum")
    var seqId:String?=null
    var screenName:String?=null
    //经营类型
    var nature:Int?=0

    var merArea:String?=null

    var  merAddress:String?=null
}
