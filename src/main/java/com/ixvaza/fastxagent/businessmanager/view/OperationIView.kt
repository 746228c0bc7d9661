/*
 * Single success callback that carries a nullable merchant number string.
 */
package com.ixvaza.fastxagent.businessmanager.view

interface OperationIView {
    fun onSuccess(merNo: String?)
}
