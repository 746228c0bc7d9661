/*
 * Single callback that receives a non-null partner details bean on success.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.CooperationPartnerDetailsBean

interface CooperationPartnerDetailsIView {
    fun onSuccessful(bean: CooperationPartnerDetailsBean)
}
