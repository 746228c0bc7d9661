package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * Reply of /earlyWarning/getWarnMerchantInfo.do; no field of it is read yet.
 */
class WarningMerchantDetailsBean
