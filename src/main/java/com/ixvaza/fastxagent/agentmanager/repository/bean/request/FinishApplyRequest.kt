package com.ixvaza.fastxagent.agentmanager.repository.bean.request

/**
 * 查询已完成开户列表所传递的参数
 */
class FinishApplyRequest(var pageNo:Int,var applyType:String?,var xAgentName:String?)
