/*
 * A request body of six nullable Strings; isSkip is text too, not a Boolean.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class AddMerchantPersonalThreeRequest(
        var merno: String?,
        var screenName: String?,
        var idnumber: String?,
        var screenNum: String?,
        var resphone: String?,
        var isSkip: String?)
