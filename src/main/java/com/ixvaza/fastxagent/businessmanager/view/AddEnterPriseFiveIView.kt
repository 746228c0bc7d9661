/*
 * Callbacks a view implements: it receives two nullable photo lists, a verification failure
 * signal, and a success callback with a nullable type code.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadUserPhoto

interface AddEnterPriseFiveIView {

    fun onFivePhotoConifg(list: List<UploadUserPhoto>?,optionalList: List<UploadUserPhoto>?)

    /**
     * 认证失败
     */
    fun onVerifyFail()

    /**
     * 提交认证成功
     */
    fun onSuccess(type:Int?)
}
