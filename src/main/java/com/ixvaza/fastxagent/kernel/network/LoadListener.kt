package com.ixvaza.fastxagent.kernel.network

/**
 * Called once a load is done, with its result or null.
 */
interface LoadListener {
    fun onLoadFinish(obj: Any?)
}
