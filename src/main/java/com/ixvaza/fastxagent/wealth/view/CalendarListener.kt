/*
 * Declares a callback through which an implementer receives a type string.
 */
package com.ixvaza.fastxagent.wealth.view

interface CalendarListener {
    fun updateListener(type: String)
}
