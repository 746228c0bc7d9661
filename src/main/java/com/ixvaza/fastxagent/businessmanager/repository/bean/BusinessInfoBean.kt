/*
 * A serializable merchant row whose fields all start null; merStatus and merNature are nullable
 * Ints, while the dates, times, amount and sn stay Strings.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

import java.io.Serializable

/**
 * One merchant row; merNature 0 enterprise, 1 personal, 2 individual business.
 */
class BusinessInfoBean : Serializable {
    var merName: String? = null
    var merno: String? = null
    var merStatus: Int? = null
    var merNature: Int? = null
    var addDate: String? = null
    var addTime: String? = null
    var remarks: String? = null
    var amount: String? = null
    var sn: String? = null
}
