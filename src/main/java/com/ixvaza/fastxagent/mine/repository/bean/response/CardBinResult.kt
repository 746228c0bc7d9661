/*
 * Serializable holder for one nullable CardBin, null until assigned.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

import com.ixvaza.fastxagent.mine.repository.bean.CardBin

import java.io.Serializable

class CardBinResult : Serializable {
    var cardBin: CardBin? = null
}
