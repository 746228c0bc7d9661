/*
 * Response for getAllocateRecord, holding a nullable getDataList of PosManageMentInfoBean
 * allocation records.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.response

import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosManageMentInfoBean

import java.io.Serializable

class AllocateRecordResult : Serializable {
    var getDataList: List<PosManageMentInfoBean>? = null
}
