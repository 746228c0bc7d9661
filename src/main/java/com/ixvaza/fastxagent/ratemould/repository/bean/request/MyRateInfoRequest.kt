/*
 * Carries only merType, the single input that getMyRateInfo receives.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean.request

class MyRateInfoRequest {

    var merType: String? = null

    constructor( merType: String?){
        this.merType = merType
    }
}
