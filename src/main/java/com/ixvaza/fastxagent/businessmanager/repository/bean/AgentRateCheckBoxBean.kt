package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * One private rate policy offered as a check button.
 */
class AgentRateCheckBoxBean(var zcName: String?) {
    var isChecked: Boolean = false
}
