package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * Reply of /earlyWarning/getWarnMerchantInfo.do: the rows of RiskManagementClientDetailsAdapter
 * (客户类型 "0" 普通 / "1" VIP, 认证时间, SN编码, 达标时间).
 */
class WarningMerchantDetailsBean {
    var customerType: String? = null
    var authTime: String? = null
    var sn: String? = null
    var achievementTime: String? = null
}
