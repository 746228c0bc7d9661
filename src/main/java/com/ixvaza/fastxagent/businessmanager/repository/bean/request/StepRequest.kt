package com.ixvaza.fastxagent.businessmanager.repository.bean.request

/**
 * objType "1" asks for the merchant draft, "0" for the agent draft (as in DeleteStepRequest).
 */
class StepRequest(var objType: String?)
