/*
 * Callbacks that deliver a nullable card list with its nature string, or report a load error.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.mine.repository.bean.CardList

interface CardInfoIView {
    fun onCardInfo(list: List<CardList>?,nature:String?)
    fun onLoadError()
}
