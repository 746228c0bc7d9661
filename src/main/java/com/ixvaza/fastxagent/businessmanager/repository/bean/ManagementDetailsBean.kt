package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * One label/value row of a freeze or debt record.
 */
class ManagementDetailsBean(var key: String?, var value: String?)
