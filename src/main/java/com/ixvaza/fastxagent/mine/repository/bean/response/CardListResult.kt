/*
 * Pairs a nullable CardList list with a nature string, both null by default.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

import com.ixvaza.fastxagent.mine.repository.bean.CardList

import java.io.Serializable

class CardListResult : Serializable {
    var getDataList: List<CardList>? = null
    var nature: String? = null
}
