package com.ixvaza.fastxagent.mine.repository.bean

/**
 * Whether a login account is already taken, as the server reports it.
 */
class ValidationBean {
    var status: String? = null
}
