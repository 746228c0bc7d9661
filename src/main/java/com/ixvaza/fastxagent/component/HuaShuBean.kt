package com.ixvaza.fastxagent.component

import java.io.Serializable

/**
 * The periodic tip of the main screen (huaShu of the agreement info): rate is the interval in
 * seconds ("0" = never), time the button countdown in seconds, url a page shown instead of content.
 */
class HuaShuBean : Serializable {
    var rate: String? = null
    var url: String? = null
    var title: String? = null
    var content: String? = null
    var button: String? = null
    var time: String? = null
}
