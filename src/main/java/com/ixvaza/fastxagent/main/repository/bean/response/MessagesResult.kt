/*
 * Result of getMessageData. @SerializedName maps messagesList to the response key getDataList,
 * while getNotifyList and msgCount keep their own names.
 */
package com.ixvaza.fastxagent.main.repository.bean.response

import com.google.gson.annotations.SerializedName
import com.ixvaza.fastxagent.main.repository.bean.Messages

import java.io.Serializable

/**
 * 站内消息
 */
class MessagesResult :Serializable{
    @SerializedName("getDataList")
    var messagesList:List<Messages>?=null
    var getNotifyList:List<Messages>?=null
    var msgCount:String?=null
}
