package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto

interface UploadPhotoConfigIView {
    /**
     * The photo list is nullable, so implementations must handle a null configuration.
     */
    fun onPhotoConifg(list: List<UploadMerchantUserPhoto>?)
}
