/*
 * Single callback that tells a view the bind request succeeded.
 */
package com.ixvaza.fastxagent.mine.view

interface BindBusinessIView {
    fun onBindSuccess()
}
