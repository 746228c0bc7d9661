/*
 * Reply holder with a single nullable id.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

class CardIDBean {
    var id: String? = null
}
