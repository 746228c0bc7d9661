/*
 * Holds rows as untyped string-to-string maps, so callers look up each field by its key.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import java.util.HashMap

class TraditionReturnResult {

    var getDataList: List<HashMap<String, String>>? = null

}
