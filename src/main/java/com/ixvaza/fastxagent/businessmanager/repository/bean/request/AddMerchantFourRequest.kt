/*
 * A Serializable bean of merchant marks that stores merType twice.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class AddMerchantFourRequest(
        var type:String?,
        var merno:String?,
        var arMark:String?,
        var fjArMark:String?,
        var dzArMark:String?,
        var merType:String?):Serializable{
        /**
         * Equals merType only at construction; after that the two vars change independently.
         */
        var overrideBaseMerType:String?=merType
}
