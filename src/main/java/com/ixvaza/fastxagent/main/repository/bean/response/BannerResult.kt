/*
 * Serializable wrapper for the Banner list from getBanner; the list stays null until filled.
 */
package com.ixvaza.fastxagent.main.repository.bean.response

import com.ixvaza.fastxagent.uikit.widget.banner.bean.Banner

import java.io.Serializable

/**
 * banner的model类
 */
class BannerResult :Serializable{
    var getDataList:MutableList<Banner>?=null
}
