package com.ixvaza.fastxagent.mine.repository.bean.request

/**
 * 总行列表的地区条件
 */
class AreaRequest(var province: String?, var city: String?)
