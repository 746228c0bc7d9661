/*
 * Forwards debug and error messages to android.util.Log only while the Config switch is set; the
 * switch is on by default.
 */
package com.ixvaza.fastxagent.component.util

import android.util.Log

/**
 * 日志工具类，开关关闭时不打印
 */
object LogUtils {

    private val config = Config()

    class Config {
        internal var logSwitch = true

        // Returns the same Config so setters can be chained.
        fun setLogSwitch(logSwitch: Boolean): Config {
            this.logSwitch = logSwitch
            return this
        }
    }

    fun getConfig(): Config = config

    fun d(tag: String, msg: String?) {
        if (config.logSwitch) {
            // A null message is printed as the text null.
            Log.d(tag, msg.toString())
        }
    }

    fun e(tag: String, msg: String?) {
        if (config.logSwitch) {
            Log.e(tag, msg.toString())
        }
    }
}
