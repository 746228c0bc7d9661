/*
 * Result of getNotifyData. @SerializedName maps notifyList to the response key getNotifyList.
 */
package com.ixvaza.fastxagent.main.repository.bean.response

import com.google.gson.annotations.SerializedName
import com.ixvaza.fastxagent.main.repository.bean.HeadlineBean

import java.io.Serializable

/**
 * 头部公告
 */
class NotifyResult :Serializable{
    @SerializedName("getNotifyList")
    var notifyList:List<HeadlineBean>?=null
}
