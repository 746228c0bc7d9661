/*
 * Callback through which a view receives a plain list of strings for activities.
 */
package com.ixvaza.fastxagent.common.view

interface ActivityNameIView {

    fun onActivityData(list: List<String>)
}
