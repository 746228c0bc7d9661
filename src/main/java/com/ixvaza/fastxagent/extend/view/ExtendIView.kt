/*
 * Declares the view callback that receives the banner list, which may be null.
 */
package com.ixvaza.fastxagent.extend.view

import com.ixvaza.fastxagent.uikit.widget.banner.bean.Banner

interface ExtendIView {

    /**
     * 广告推广图
     */
    fun setBannerView(banners: MutableList<out Banner>?)
}
