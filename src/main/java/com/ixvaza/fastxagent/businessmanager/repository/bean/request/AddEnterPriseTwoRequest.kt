/*
 * Holds nullable, mutable bank and account fields together in one Serializable bean.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson names are crossed here: bankAddress is written under the JSON key "areaName", and
 * bankAddressCode under "bankAddress". Renaming either annotation changes the JSON.
 */
class AddEnterPriseTwoRequest(
        var seqId:String?,
        var merBusinessType:Int?,
        var screenName:String?,
        var screenIdnum:String?,
        var screenNum:String?,
        var bankHeadname:String?,
        @SerializedName("areaName")var bankAddress:String?,
        @SerializedName("bankAddress")var bankAddressCode:String?,
        var bankName:String?,
        var bankNum:String?,
        var resphone:String?):Serializable
