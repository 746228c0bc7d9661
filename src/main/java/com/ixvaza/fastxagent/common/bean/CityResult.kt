/*
 * Serializable wrapper for a CityBean list whose setter is private.
 */
package com.ixvaza.fastxagent.common.bean

import com.ixvaza.fastxagent.uikit.widget.bean.CityBean

import java.io.Serializable

class CityResult : Serializable{
    var getDataList: List<CityBean>? = null
        private set
}
