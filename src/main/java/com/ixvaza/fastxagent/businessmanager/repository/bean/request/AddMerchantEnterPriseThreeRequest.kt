/*
 * A minimal Serializable bean that carries only a merchant number and a type.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class AddMerchantEnterPriseThreeRequest(
        var merno:String?,
        var type:String?):Serializable
