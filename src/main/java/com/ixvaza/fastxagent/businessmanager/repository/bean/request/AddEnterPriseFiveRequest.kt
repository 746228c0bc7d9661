/*
 * A request body carrying only the merchant number, which may be null.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class AddEnterPriseFiveRequest(var merNo: String?)
