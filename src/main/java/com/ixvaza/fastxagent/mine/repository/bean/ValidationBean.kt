package com.ixvaza.fastxagent.mine.repository.bean

/**
 * Reply of the admin-name check.
 */
class ValidationBean {
    var status: String? = null
}
