/*
 * Single success callback that carries a non-null step bean result.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.StepBean

interface GetStepIView {
    fun onSuccess(result: StepBean)
}
