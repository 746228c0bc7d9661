/*
 * A Serializable bean of merchant identity, industry and location codes, all nullable strings set
 * through one positional constructor.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class AddMerchantPersonalOneRequest(
        var merNo:String?,
        var merName:String?,
        var indMcc:String?,//所属一级行业
        var indCategory:String?,//所属二级行业
        var merArea:String?,
        var merCode:String?,
        var merAddress:String?,
        var mccNum:String?):Serializable
