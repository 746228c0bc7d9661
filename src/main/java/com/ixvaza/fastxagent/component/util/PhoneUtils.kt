/*
 * Reads the screen width and height in pixels from the context's display metrics.
 */
package com.ixvaza.fastxagent.component.util

import android.content.Context

/**
 * 屏幕尺寸，单位像素
 */
object PhoneUtils {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
