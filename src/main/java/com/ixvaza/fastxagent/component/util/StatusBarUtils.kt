/*
 * Adjusts an activity's status bar: it lays content out beneath the bar with a chosen bar color,
 * and switches the bar's icons between dark and light.
 */
package com.ixvaza.fastxagent.component.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 状态栏工具类（Android 5.0 以下不处理）
 */
object StatusBarUtils {

    /**
     * 内容延伸到透明状态栏下
     */
    @JvmStatic
    fun fullScreen(activity: Activity) {
        transportStatus(activity, Color.TRANSPARENT)
    }

    /**
     * 内容延伸到状态栏下，状态栏设为指定颜色
     */
    @JvmStatic
    fun transportStatus(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        val window = activity.window
        // The bar color is only drawn when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView
        // OR keeps flags that are already set. LAYOUT_FULLSCREEN lets content draw under the bar,
        // and LAYOUT_STABLE keeps insets steady.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = color
    }

    /**
     * @param dark true 状态栏文字图标为深色，false 为浅色（Android 6.0 起）
     */
    @JvmStatic
    fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val decorView = activity.window.decorView
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons. With false, and inv() clears only that
        // bit and leaves the other flags.
        decorView.systemUiVisibility = if (dark) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
