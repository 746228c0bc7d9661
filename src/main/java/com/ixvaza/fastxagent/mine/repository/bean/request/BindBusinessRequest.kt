/*
 * Holds business binding details set by its only constructor; nature defaults to 0 but becomes
 * null when the caller passes null.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

import java.io.Serializable

class BindBusinessRequest:Serializable {
    var screenName:String?=""
    var screenIdnum:String?=""
    var screenNum:String?=""
    var nature:Int?=0
    constructor(screenName:String,screenIdnum:String,screenNum:String,nature:Int?){
        this.screenName=screenName
        this.screenIdnum=screenIdnum
        this.screenNum=screenNum
        this.nature=nature
    }
}
