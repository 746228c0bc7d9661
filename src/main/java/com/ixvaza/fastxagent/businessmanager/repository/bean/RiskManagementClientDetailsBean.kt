package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * One row of a warned client's details: label name and its value in key.
 */
class RiskManagementClientDetailsBean(var name: String?, var key: String?)
