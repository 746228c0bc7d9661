/*
 * Settlement card fields filled through one of two constructors; the three-argument form leaves
 * bankNum, resphone and areaName null.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

import java.io.Serializable

class BindSettlementaCardRequestNew:Serializable {
    /**
     * Parameter order differs from property order: resphone and areaName come second and third,
     * and bankNum comes last; all are strings, so a swapped argument compiles and lands in the
     * wrong field.
     */
    constructor(screenNum:String?,resphone:String?,areaName:String?,bankHeadname:String?,bankName:String?,bankNum:String?){
        this.screenNum=screenNum
        this.bankHeadname=bankHeadname
        this.bankName=bankName
        this.bankNum=bankNum
        this.resphone=resphone
        this.areaName=areaName
    }
    constructor(screenNum:String,bankHeadname:String,bankName:String){
        this.screenNum=screenNum
        this.bankHeadname=bankHeadname
        this.bankName=bankName
    }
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
}
