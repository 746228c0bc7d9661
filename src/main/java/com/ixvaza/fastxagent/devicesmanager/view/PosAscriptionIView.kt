/*
 * Receives a single PosAscriptionResult, which may be null.
 */
package com.ixvaza.fastxagent.devicesmanager.view

import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.PosAscriptionResult

interface PosAscriptionIView {
    fun onGetPosAscription(result: PosAscriptionResult?)
}
