/*
 * Splash-screen callbacks that receive the request-URL response and the basics-info response, with
 * an onlyPolicy flag for the latter.
 */
package com.ixvaza.fastxagent.main.view

import com.ixvaza.fastxagent.main.repository.bean.response.AppReqUrlResponse
import com.ixvaza.fastxagent.main.repository.bean.response.BasicsInfoResponse

interface SplashIView {

    fun setReqUrl(appReqUrl: AppReqUrlResponse?)

    fun setBasicsInfo(basicsInfo: BasicsInfoResponse?, onlyPolicy: Boolean)
}
