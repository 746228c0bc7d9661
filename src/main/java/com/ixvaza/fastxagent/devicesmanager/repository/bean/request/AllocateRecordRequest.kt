package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**转拨记录实体类（请求体数据实体类）*/
class AllocateRecordRequest(var pageNo: Int, @SerializedName("agentName") var tAgentName: String?, var type: Int):Serializable
