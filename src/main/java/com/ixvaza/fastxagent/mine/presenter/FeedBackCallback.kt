/*
 * Passes each BaseResult straight to onLoadFinish of the LoadListener given at construction.
 */
package com.ixvaza.fastxagent.mine.presenter

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.LoadListener

import rx.functions.Action1

internal class FeedBackCallback<T>(private val loadListener: LoadListener) : Action1<BaseResult> {



    override fun call(result: BaseResult) {
        loadListener.onLoadFinish(result)
    }
}
