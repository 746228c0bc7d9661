/*
 * Provides a lazily created singleton holding one Handler bound to the main looper. Code on any
 * thread uses it to queue Runnables on the main thread, either at once or after a delay in
 * milliseconds.
 */
package com.ixvaza.fastxagent.component.util

import android.os.Handler
import android.os.Looper

/*
 * 主线程工具类
 */
class MainLooper private constructor() {

    private val mHandler = Handler(Looper.getMainLooper())

    companion object {

        @Volatile private var instance: MainLooper? = null

        // The return type is nullable, but instance is always set before this returns.
        fun get(): MainLooper? {

            if (instance == null) {
                synchronized(MainLooper::class.java) {
                    if (instance == null) {
                        instance = MainLooper()
                    }
                }
            }

            return instance
        }
    }

    fun post(runnable: Runnable) {
        mHandler.post(runnable)
    }

    fun postDelayed(runnable: Runnable,delay:Long) {
        mHandler.postDelayed(runnable,delay)
    }

}
