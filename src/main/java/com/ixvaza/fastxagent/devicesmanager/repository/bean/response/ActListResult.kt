/*
 * Wraps a list of activities, each with an id, a name and a mutable selection flag.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.response

class ActListResult {


    var getDataList: List<ActListBean>? = null

    class ActListBean {
        var actId: String? = null//活动id
        var actName: String? = null//活动名称
        var isChecked: Boolean = false
    }
}
