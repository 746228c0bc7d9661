/*
 * Carries a merchant's bank-account step, keyed by merNo, as nullable strings copied from the
 * constructor, and is Serializable.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class AddPersonalTwoRequest(merNo:String?, bankHeadname:String?, bankName:String?, screenNum:String?,
                            bankNum:String?) : Serializable {
    //开户行屏显
    var screenNum:String?=null
    //银行账户名称
    var bankHeadname:String?=null
    //银行名称
    var bankName:String?=null
    //商户编号
    var merNo:String?=null
    //银行账号
    var bankNum:String?=null
    /**
     * this. targets the property, while the bare name is the constructor parameter.
     */
    init {
        this.merNo = merNo
        this.bankHeadname = bankHeadname
        this.bankName = bankName
        this.screenNum = screenNum
        this.bankNum = bankNum
    }

}
