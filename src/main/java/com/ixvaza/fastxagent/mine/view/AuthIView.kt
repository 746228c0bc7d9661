/*
 * Single callback that tells a view authentication has succeeded.
 */
package com.ixvaza.fastxagent.mine.view

interface AuthIView {
    fun onAuthSuccess()
}
