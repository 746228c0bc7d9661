/*
 * Declares the callbacks a home screen implements to receive banners, headline notices, and top
 * and main navigation entries, and to hide the notice area.
 */
package com.ixvaza.fastxagent.main.view

import com.ixvaza.fastxagent.main.repository.bean.HeadlineBean
import com.ixvaza.fastxagent.main.repository.bean.HomeNav
import com.ixvaza.fastxagent.uikit.widget.banner.bean.Banner

interface HomeIView {

    fun setBannerView(banners: List<Banner>?)

    fun setNotifyData(notifyData: List<HeadlineBean>?)

    fun setNotifyDataViewGone()

    fun setHomeTopNavData(navData: List<HomeNav>?)

    fun setHomeNavData(navData: List<HomeNav>?)



}
