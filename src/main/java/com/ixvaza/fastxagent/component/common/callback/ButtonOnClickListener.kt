/*
 * Callback pair for a two-button choice, with one method per button.
 */
package com.ixvaza.fastxagent.component.common.callback

interface ButtonOnClickListener {

    fun onYesOnClick()

    fun onNoOnClick()
}
