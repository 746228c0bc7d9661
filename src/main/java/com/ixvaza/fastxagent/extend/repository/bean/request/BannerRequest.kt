/*
 * Request holding the single nullable molds field for banner queries; it is Serializable.
 */
package com.ixvaza.fastxagent.extend.repository.bean.request

import java.io.Serializable

class BannerRequest(
        var molds: String?
) : Serializable
