/*
 * Reports how a removal ended: success with no data, or failure with a hint text.
 */
package com.ixvaza.fastxagent.devicesmanager.view

interface RemoveSnIView {

    fun onRemoveSuccess()
    fun onRemoveFail(hint: String)
}
