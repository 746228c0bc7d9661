package com.ixvaza.fastxagent.businessmanager.repository.bean

import android.graphics.Bitmap

/**
 * One photo slot of the older authentication screens; isDiss shows its remove button.
 */
class UploadUserPhoto(var alias: String?, var resourcesId: Int, var tips: String?) {
    var bitmap: Bitmap? = null
    var isDiss: Boolean? = null
}
