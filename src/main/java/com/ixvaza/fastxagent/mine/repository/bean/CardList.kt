/*
 * Gson-mapped, Serializable card record. Several properties read JSON keys under different names.
 */
package com.ixvaza.fastxagent.mine.repository.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Description:卡信息
 */
class CardList :Serializable{
    /**
     * adddate : 2019-11-01
     * authTime : 20191101 15:55:45
     * bankName :
     * cardNum :
     * id :
     * isdefault : 0
     * cardType : 0:信用卡 1:借记
     * bottomPic :
     * url :
     */

    var adddate: String? = null
    /**
     * The value comes from the key localdate.
     */
    @SerializedName("localdate")
    var authTime: String? = null
    @SerializedName("bankHeadName")
    var bankName: String? = null
    @SerializedName("screenNum")
    var cardNum: String? = null
    var id: String? = null
    var isdefault: String? = null
    /**
     * Stays 1 when the key is absent, since the no-argument constructor sets it. The field notes
     * give 0 as credit and 1 as debit.
     */
    @SerializedName("cardType")
    var cardType: Int? = 1
    /**
     * bottomPic fills itemBg and url fills bankIcon.
     */
    @SerializedName("bottomPic")
    var itemBg: String? = null
    @SerializedName("url")
    var bankIcon: String? = null
}
