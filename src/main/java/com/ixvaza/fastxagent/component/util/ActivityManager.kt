/*
 * Keeps one process-wide set of opened activities, filled by addActivity, and finishes them all at
 * once in finishAllActivity. The single instance comes from getInstance().
 */
package com.ixvaza.fastxagent.component.util

import android.app.Activity

import java.util.Collections
import java.util.WeakHashMap

/**
 * 页面管理：记录打开的页面，退出应用时一并关闭
 */
class ActivityManager private constructor() {

    // Weak keys, so a finished activity is not kept alive by this set.
    private val activities: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

    companion object {

        @Volatile
        private var instance: ActivityManager? = null

        // Double-checked locking: the @Volatile field lets the unlocked read see a fully built
        // instance, and the second check stops two threads from both creating one.
        fun getInstance(): ActivityManager {
            if (instance == null) {
                synchronized(ActivityManager::class.java) {
                    if (instance == null) {
                        instance = ActivityManager()
                    }
                }
            }
            return instance!!
        }
    }

    fun addActivity(activity: Activity) {
        // The set ignores an activity that is already recorded.
        activities.add(activity)
    }

    /**
     * 关闭所有记录的页面
     */
    fun finishAllActivity() {
        // Loops over a copied list so the set itself is not iterated while activities finish and
        // entries are cleared.
        for (activity in activities.toList()) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activities.clear()
    }
}
