package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * Reply of /earlyWarning/getWarnMerchantTransaction.do; no field of it is read yet.
 */
class WarningMerchantStatisticsBean
