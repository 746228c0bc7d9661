package com.ixvaza.fastxagent.businessmanager.repository.bean.request

/**
 * 撤销一条线下还款
 */
class AddRevokeRequest(var id: String?)
