/*
 * Callback a screen implements to receive the server's update info.
 */
package com.ixvaza.fastxagent.main.view

import com.ixvaza.fastxagent.main.repository.bean.response.UpdateInfoResponse

interface UpdateView {
    fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse)
}
