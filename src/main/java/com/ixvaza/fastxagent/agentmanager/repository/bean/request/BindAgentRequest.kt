package com.ixvaza.fastxagent.agentmanager.repository.bean.request

import java.io.Serializable

/**
 * 调用接口实体类
 */

class BindAgentRequest(var adminName:String?,var adminRealname:String?,var adminPass:String?):Serializable
