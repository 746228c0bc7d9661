package com.ixvaza.fastxagent.businessmanager.repository.bean.request

/**
 * data is the rate policy list as JSON text; ctReObject the chosen tradition-return agent.
 */
class AddAgentThreeRequest(var agentNum: String?, var data: String?, var ctReObject: String?)
