/*
 * Callback through which a view receives a PolicyInfoRateResult, which may be null.
 */
package com.ixvaza.fastxagent.common.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PolicyInfoRateResult

interface MyPolicyInfoIView {

    fun onSuccessful(bean: PolicyInfoRateResult?)
}
