/*
 * Holds five nullable strings (legalName, legalCerno, status, msg and screenNum), all starting
 * null.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

class OCRBean {

    var legalName: String? = null
    var legalCerno: String? = null
    var status: String? = null
    var msg: String? = null
    var screenNum: String? = null
}
