/*
 * Single callback that reports a cancel status boolean and an integer type.
 */
package com.ixvaza.fastxagent.businessmanager.view

interface CancelAuthIView {
    fun onCancelStatus(isCancel: Boolean, type: Int)
}
