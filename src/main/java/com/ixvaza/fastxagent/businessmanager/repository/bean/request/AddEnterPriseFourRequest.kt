/*
 * A request body of merchant number, surcharge id, rate id and merType.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class AddEnterPriseFourRequest(var merNo: String?, var surchargeId: String?, var rateId: String?, var merType: String?)
