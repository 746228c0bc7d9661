/*
 * A request body that names one record by id; id is null until set.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class FreezeDetailsRequest {
    var id: String? = null
}
