package com.ixvaza.fastxagent.devicesmanager.repository.bean.response

/**
 * POS owner lookup: two text parts, each with its own colour (hex without '#'); success is "false" on failure.
 */
class PosAscriptionResult {
    var text: String? = null
    var text2: String? = null
    var color: String? = null
    var color2: String? = null
    var success: String? = null
}
