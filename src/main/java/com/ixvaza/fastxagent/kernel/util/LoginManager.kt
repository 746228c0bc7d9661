/*
 * One shared instance, reached through getInstance, writes the logged-in user to UserPreference
 * and clears it again. It holds no state of its own, so every read goes to UserPreference.
 */
package com.ixvaza.fastxagent.kernel.util

import com.ixvaza.fastxagent.component.util.ActivityManager
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.kernel.data.storage.bean.User

/**
 * Keeps the logged-in user: putUserInfo after login or refresh, loginOut clears it, appExit closes
 * every screen.
 */
class LoginManager {

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }

    fun putUserInfo(user: User?) {
        // A null user leaves the stored login untouched.
        if (user == null) return
        UserPreference.putUser(user)
        UserPreference.putToken(user.token)
        // adminName, the login phone, is saved as both the phone and the user name.
        UserPreference.putPhone(user.adminName)
        UserPreference.putUserName(user.adminName)
        UserPreference.putAtt(user.att)
    }

    fun loginOut() {
        UserPreference.clearUserInfo()
    }

    fun appExit() {
        ActivityManager.getInstance().finishAllActivity()
    }
}
