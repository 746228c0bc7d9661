package com.ixvaza.fastxagent.businessmanager.repository.bean

import android.graphics.Bitmap

/**
 * One photo slot: alias names the file part, label is coloured red from redFontStart to
 * redFontEnd, viewType 1 is a plain tile. path and bitmap are set once a photo is taken.
 */
class UploadMerchantUserPhoto(
        var alias: String?,
        var resourcesId: Int,
        var tips: String?,
        var label: String?,
        var required: Boolean,
        var redFontStart: Int,
        var redFontEnd: Int,
        var viewType: Int = 0) {
    var path: String? = null
    var bitmap: Bitmap? = null
}
