/*
 * One response entry of three nullable strings: two counts and an achievement stage.
 */
package com.ixvaza.fastxagent.wealth.repository.bean

class StandardCurveBean {

    var agentCount:String?=null
    var count:String?=null
    var achievementStage:String?=null
}
