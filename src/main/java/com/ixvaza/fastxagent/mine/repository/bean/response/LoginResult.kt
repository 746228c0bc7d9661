/*
 * Serializable bundle of amounts, counts, a User, an UplayBean and a region list, all nullable and
 * null by default.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

import com.google.gson.annotations.SerializedName
import com.ixvaza.fastxagent.kernel.data.storage.bean.User

import java.io.Serializable
import java.util.ArrayList

/**
 * @describe 登陆 返回的数据
 */
class LoginResult : Serializable {
    var today: String? = null
    var yesterday: String? = null
    var sumAmount: String? = null
    var adminInfo: User? = null

    var counts: String? = null
    var msgCount: String? = null
    var popuCount: String? = null
    var isDQ: String? = null //是不是钻石会员 是 1不是 0
    /**
     * Gson reads this field from the JSON key "Uplay", not "uplay".
     */
    @SerializedName("Uplay")
    var uplay: UplayBean? = null
    var regionList: ArrayList<String>? = null
}
