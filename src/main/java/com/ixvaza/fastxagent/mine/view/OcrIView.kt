package com.ixvaza.fastxagent.mine.view

interface OcrIView {
    /**
     * The recognition reply as an untyped map.
     */
    fun onSuccess(result: Map<*, *>?)
}
