/*
 * Carries card-holder verification fields, filled through one of two constructors; Kotlin runs the
 * property initializers below before either constructor body, so their nulls do not overwrite
 * passed values.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

import java.io.Serializable

class AuthCardRequest :Serializable{
    constructor(screenName:String,idnumber:String,screenNum:String,resphone:String){
        this.screenName=screenName
        this.screenNum=screenNum
        this.idnumber=idnumber
        this.resphone=resphone
    }
    /**
     * Same as the four-argument form, but also stores code, which that form leaves null.
     */
    constructor(screenName:String,idnumber:String,screenNum:String,resphone:String,code:String?){
        this.screenName=screenName
        this.screenNum=screenNum
        this.idnumber=idnumber
        this.resphone=resphone
        this.code=code
    }
    /*持卡人姓名*/
    var screenName:String?=null;

    /*账户号*/
    var screenNum:String?=null;

    /*身份证号码*/
    var idnumber:String?=null;

    /*银行预留手机号*/
    var resphone:String?=null;

    var code:String?=null
    /**
     * entryType and merno have no constructor parameter and stay null until assigned.
     */
    var entryType:String?=null
    var merno:String?=null
}
