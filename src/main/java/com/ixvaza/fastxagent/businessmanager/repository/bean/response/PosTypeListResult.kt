/*
 * A list reply that pairs each posName with its posType; both are nullable Strings.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

class PosTypeListResult {
    var getDataList: List<Data>? = null

    class Data {
        var posName: String? = null
        var posType: String? = null
    }
}
