/*
 * Copies the optional constructor argument into a mutable screenNum property.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

import java.io.Serializable

class CardBinRequest(screenNum:String?) :Serializable{
    var screenNum:String?=screenNum

}
