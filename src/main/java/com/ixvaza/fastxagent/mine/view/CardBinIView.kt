/*
 * Hands the view a CardBin result, which may be null.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.mine.repository.bean.CardBin

interface CardBinIView {
    fun onCardBin(cardBin: CardBin?)
}
