/*
 * Groups nullable payee and bank account strings into one Serializable bean.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * All twelve values are positional and required, though each may be null.
 */
class AddMerchantEnterPriseTwoRequest(
        var isEdit:String?,
        var type:String?,
        var merno:String?,
        var screenName:String?,
        var screenIdnum:String?,
        var screenNum:String?,
        var resphone:String?,
        var bankAddress:String?,
        var bankHeadname:String?,
        var bankName:String?,
        var bankNum:String?,
        var nature:String?):Serializable
