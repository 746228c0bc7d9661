/*
 * Drives a gesture-lock screen. Each drawn pattern, a list of hit point indices, becomes a
 * comma-joined string that is either saved after two matching draws or compared with the saved
 * one. After each validate call the caller reads the outcome from message, isOk and isFinish.
 * tmpPwd and times carry state from one call to the next.
 */
package com.ixvaza.fastxagent.component.util

import com.ixvaza.fastxagent.kernel.data.storage.UserPreference

/**
 * 手势密码：设置时绘制两次一致才保存（按用户名），验证时最多错 MAX_TIMES 次。
 * GestureActivity reads the messages: "成功", "解锁成功", and "密码错误" with the remaining count.
 */
class PatternHelper {

    companion object {
        private const val MIN_SIZE = 4
        private const val MAX_TIMES = 5
        private const val KEY_PREFIX = "gesture_pwd_"
    }

    private var message: String? = null
    private var tmpPwd: String? = null
    private var times = 0
    private var isOk = false
    private var isFinish = false

    fun getMessage(): String? = message

    fun isOk(): Boolean = isOk

    fun isFinish(): Boolean = isFinish

    fun validateForSetting(hitIndexList: List<Int>, userName: String?) {
        // isOk is cleared first, so any rejected draw reads false.
        isOk = false
        if (hitIndexList.size < MIN_SIZE) {
            // A draw that is too short also drops any first draw, so the user starts over.
            tmpPwd = null
            message = "至少连接${MIN_SIZE}个点，请重新绘制"
            return
        }
        val pwd = convert(hitIndexList)
        if (tmpPwd == null) {
            tmpPwd = pwd
            message = "请再次绘制解锁图案"
            isOk = true
        } else if (tmpPwd == pwd) {
            // The pattern is stored under KEY_PREFIX plus the user name, which is the key
            // validateForChecking reads.
            UserPreference.saveString(KEY_PREFIX + userName, pwd)
            message = "设置成功"
            isOk = true
            isFinish = true
        } else {
            tmpPwd = null
            message = "与上次绘制不一致，请重新设置"
        }
    }

    fun validateForChecking(hitIndexList: List<Int>, userName: String?) {
        val saved = UserPreference.getString(KEY_PREFIX + userName)
        if (!saved.isNullOrEmpty() && saved == convert(hitIndexList)) {
            message = "解锁成功"
            isOk = true
            isFinish = true
        } else {
            // times only grows: after 3 wrong tries the message shows 5 - 3 = 2 chances left.
            times++
            message = "密码错误，还剩${MAX_TIMES - times}次机会"
            isOk = false
        }
    }

    /**
     * The comma separators keep [1,12] ("1,12") apart from [11,2] ("11,2").
     */
    private fun convert(hitIndexList: List<Int>): String = hitIndexList.joinToString(",")
}
