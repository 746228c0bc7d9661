/*
 * Declares one callback, onBindPosSuccess, which carries no data.
 */
package com.ixvaza.fastxagent.devicesmanager.view

interface BindPosIView {
    fun onBindPosSuccess()
}
