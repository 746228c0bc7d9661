package com.ixvaza.fastxagent.mine.repository.bean.request

/**
 * 支行列表: area, head bank, an optional branch name to search, and the page.
 */
class AreaBranchRequest(var province: String?, var city: String?, var bankName: String?, var subbranchName: String?, var pageNo: String?)
