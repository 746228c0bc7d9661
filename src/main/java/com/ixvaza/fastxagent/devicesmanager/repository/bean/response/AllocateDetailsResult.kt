/*
 * Response for getAllocateDetails, holding a nullable getDataList of AllocateDetails rows.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.response

import com.ixvaza.fastxagent.devicesmanager.repository.bean.AllocateDetails

import java.io.Serializable

class AllocateDetailsResult : Serializable {
    var getDataList: List<AllocateDetails>? = null
}
