package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * Where one kind of merchant authentication stands; merStatus 1-3 (and 5, 6 for institutions) mean unfinished.
 */
class AddInfoStatus {
    var merStatus: Int? = null
}
