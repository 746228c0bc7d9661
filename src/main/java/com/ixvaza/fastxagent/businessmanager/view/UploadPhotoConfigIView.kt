/*
 * Single callback that receives a non-null mutable list of photo configuration items.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto

interface UploadPhotoConfigIView {
    fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>)
}
