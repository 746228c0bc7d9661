package com.ixvaza.fastxagent.main.repository.bean

import java.io.Serializable

/**
 * A navigation grid entry. Local entries carry an icon resource; entries from the menu endpoint
 * carry an id and, for web pages, an href. colorType 2 draws the title white.
 */
class HomeNav(var resourcesId: Int, var name: String?) : Serializable {
    var id: String? = null
    var href: String? = null
    var colorType: Int = 0

    constructor(resourcesId: Int, name: String?, colorType: Int) : this(resourcesId, name) {
        this.colorType = colorType
    }
}
