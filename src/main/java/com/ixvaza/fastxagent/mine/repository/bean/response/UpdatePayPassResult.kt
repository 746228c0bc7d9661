/*
 * Holds a single nullable pwd string.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

class UpdatePayPassResult {
    var pwd: String? = null
}
