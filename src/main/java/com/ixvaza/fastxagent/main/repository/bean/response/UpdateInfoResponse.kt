/*
 * Result of getUpdateInfo. updatePath is read from the key address and remark from the key
 * content. version and force start at 0.
 */
package com.ixvaza.fastxagent.main.repository.bean.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 更新的数据
 */
class UpdateInfoResponse: Serializable{
    var id: String? = null
    var version: Int = 0
    @SerializedName("address")
    var updatePath: String? = null
    var force: Int = 0
    @SerializedName("content")
    var remark: String? = null
}
