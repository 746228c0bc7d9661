/*
 * View contract that accepts data of any type through one setter.
 */
package com.ixvaza.fastxagent.wealth.view

interface WealthCurveIView {

    fun setData(data: Any)
}
