/*
 * A single callback delivers a balance info request object to the implementing view.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.mine.repository.bean.request.BalanceInfoRequest

interface UserAdvanceIView {

    fun advance(result: BalanceInfoRequest)

}
