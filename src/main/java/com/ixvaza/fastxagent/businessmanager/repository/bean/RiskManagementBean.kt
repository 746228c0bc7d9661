package com.ixvaza.fastxagent.businessmanager.repository.bean

/* 风控管理 */
class RiskManagementBean
