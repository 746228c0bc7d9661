/*
 * Single callback that gives a continue flag, an integer type and nullable status data.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.AddInfoStatus

interface ContinueAuthIView {

    fun isContinueAuth(isContinue: Boolean, type: Int, data: AddInfoStatus?)
}
