/*
 * A serializable pair of merchant name and number, both initially null.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

import java.io.Serializable

class BusinessInfo : Serializable {
    var merName: String? = null
    var merno: String? = null
}
