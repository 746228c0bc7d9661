/*
 * Serializable account entry whose merno and merName read the JSON keys agentNum and agentName.
 */
package com.ixvaza.fastxagent.mine.repository.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SwitchAccount(@SerializedName("agentNum")var merno: String?, @SerializedName("agentName")var merName:String?, var userType:Int, var defaultAgent:Int?):Serializable
