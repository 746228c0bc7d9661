/*
 * Holds enterprise merchant details as nullable, mutable strings in a Serializable bean. The
 * validity dates come in under one name and are stored under another.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * startTime and endTime are plain parameters, not properties, so their only use is to set
 * startDate and endDate.
 */
class AddMerchantEnterPriseOneRequest(
        var isEdit:String?,
        var merType:String?,
        var merno:String?,
        var type:String?,
        var socialReditCode:String?,
        var islongtime:String?,
        var srcStartDate:String?,
        var srcEndDate:String?,
        var merName:String?,
        var legalName:String?,
        var legalCerno:String?,
        startTime:String?,
        endTime:String?,
        var shopAddress:String?,
        var registeredCapital:String?,
        var merArea:String?,
        var merCode:String?,
        var merAddress:String?,
        var indCategory:String?,
        var indMcc:String?,
        var mccNum:String?,
        var agreementNo:String?,
        var linkMan:String?,
        var linkPhone:String?,
        var merNature: String?
):Serializable{
        /**
         * Serializers see startDate, not startTime, because only properties are stored.
         */
        var startDate:String?=startTime
        var endDate:String?=endTime
}
