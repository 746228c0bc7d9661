/*
 * Holds a nullable list of nullable entries carrying count and achievement-stage strings.
 */
package com.ixvaza.fastxagent.wealth.repository.bean

class ComplianceCurveDate {

    var getDataList: MutableList<Data?>? = null


    class Data {

        var agentCount: String?=null
        var count: String?=null
        var achievementStage: String?=null
    }
}
