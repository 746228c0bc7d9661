/*
 * A Serializable rate and surcharge bean; surchargeId is stored only as fjArMark.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class AddPersonalFourRequest(
        var merNo:String?,
        surchargeId:String?,
        var rateId:String?,
        var screenNum:String?,
        var resphone:String?,
        var merType:String?):Serializable{
    var fjArMark:String?=surchargeId
    var dzArMark:String?=null
    /**
     * Passes null for screenNum, resphone and merType, then sets dzArMark, which otherwise stays
     * null.
     */
    constructor(merNo:String?,surchargeId:String?,rateId:String?,dzArMark:String?):this(merNo,surchargeId,rateId,null,null,null){
        this.dzArMark=dzArMark
    }
}
