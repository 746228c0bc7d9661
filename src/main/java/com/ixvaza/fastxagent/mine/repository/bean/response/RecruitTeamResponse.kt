/*
 * Serializable result with a list of Data entries and a URL; Data is Serializable too, so the
 * whole object can be serialized.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

import java.io.Serializable
import java.util.ArrayList

class RecruitTeamResponse:Serializable{
    var getDataList: ArrayList<Data>? = null
    var url: String? = null

    class Data :Serializable{
        var title: String? = null
        var content: String? = null
        var titleUrl: String? = null
        var contentUrl: String? = null
        var text1:String? = null
        var text2:String? = null
    }
}
