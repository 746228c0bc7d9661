/*
 * merBusinessType is a nullable Int, and the other five fields are nullable Strings.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class AddEnterPriseThreeRequest(
        var merNo: String?,
        var merBusinessType: Int?,
        var name: String?,
        var idcard: String?,
        var creditCradNo: String?,
        var resphone: String?)
