/*
 * Callbacks that signal logout and deliver update info to the implementing view.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.main.repository.bean.response.UpdateInfoResponse

interface SettingIView {

    fun onLogOut()

    fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse)
}
