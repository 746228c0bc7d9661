/*
 * Stores and reads the logged-in user's session data through BasePreferences, using only companion
 * functions keyed by fixed strings. Most values have a matching put and get on the same key. The
 * getters cast the stored value and default to an empty string, false or 0. The User object goes
 * through BasePreferences' serialize calls instead. clearUserInfo drops the session keys, and the
 * version pair records whether the install mark has been written.
 */
package com.ixvaza.fastxagent.kernel.data.storage

import android.text.TextUtils

import com.ixvaza.fastxagent.component.common.base.BasePreferences
import com.ixvaza.fastxagent.component.common.base.bean.BaseParcelable
import com.ixvaza.fastxagent.kernel.data.storage.bean.User

open class UserPreference: BasePreferences() {

    companion object {

        /**
         * Key for the gesture flag, shared by getSettingGesture, setSettingGesture and, through
         * the setter, clearUserInfo.
         */
        private var SETTING_GESTURE = "setting_gessture"

        // property forms of the getters below, as Kotlin callers read them
        val phone: String @JvmName("phone") get() = getPhone()
        /**
         * Each property reads storage again on every access and keeps no cache. dQType and DQType
         * return the same stored value.
         */
        val user: User @JvmName("user") get() = getUser()
        val tokenList: String @JvmName("tokenList") get() = getTokenList()
        val userName: String @JvmName("userName") get() = getUserName()
        val att: String @JvmName("att") get() = getAtt()
        val dQType: String @JvmName("dQType") get() = getDQType()
        val DQType: String @JvmName("DQType") get() = getDQType()
        var settingGesture: Boolean
            @JvmName("settingGesture") get() = getSettingGesture()
            @JvmName("settingGesture") set(value) = setSettingGesture(value)

        /**
         * 保存SharePreferences
         *
         * @param key
         * @param str
         */
        fun saveString(key: String, str: String?) {
            BasePreferences.put(key, str)
        }

        /**
         * A missing key reads as the empty-string default. The cast requires whatever is stored
         * under key to be a String.
         */
        fun getString(key:String): String? = BasePreferences.get(key, "") as String

        fun getSettingGesture(): Boolean = BasePreferences.get(SETTING_GESTURE, false) as Boolean

        fun setSettingGesture(settingGesture: Boolean) {
            BasePreferences.put(SETTING_GESTURE, settingGesture)
        }

        /**
         * Counts as logged in whenever a non-empty TOKEN is stored; clearUserInfo removes TOKEN,
         * which makes this false.
         */
        fun isLogin(): Boolean = !TextUtils.isEmpty(getToken())&&getToken() != null

        fun getToken(): String = BasePreferences.get("TOKEN", "") as String

        fun putToken(token: String?) {
            BasePreferences.put("TOKEN", token)
        }

        fun getTokenList(): String = BasePreferences.get("TOKEN_LIST", "") as String

        fun putTokenList(tokenList: String?) {
            BasePreferences.put("TOKEN_LIST", tokenList)
        }

        fun getUid(): String? = BasePreferences.get("UID", "") as String

        fun putBlacklistCity(blacklistCity: String?) {
            BasePreferences.put("blacklistCity", blacklistCity)
        }

        fun getBlacklistCity(): String? = BasePreferences.get("blacklistCity", "") as String

        fun putUID(uid: String?) {
            BasePreferences.put("UID", uid)
        }

        fun getCashWithdrawal(): String = BasePreferences.get("cashWithdrawal", "") as String

        fun putcashWithdrawal(cashWithdrawal: String?) {
            BasePreferences.put("cashWithdrawal", cashWithdrawal)
        }

        fun getLoginPwd(): String = BasePreferences.get("login_password", "") as String

        fun putLoginPwd(pwd: String?) {
            BasePreferences.put("login_password", pwd)
        }

        fun getAtt(): String = BasePreferences.get("user_att", "") as String

        fun putAtt(att: String?) {
            BasePreferences.put("user_att", att)
        }

        fun getUserName(): String = BasePreferences.get("user_name", "") as String

        fun putUserName(userName: String?) {
            BasePreferences.put("user_name", userName)
        }

        fun getPhone(): String = BasePreferences.get("user_phone", "") as String

        fun putPhone(phone: String?) {
            BasePreferences.put("user_phone", phone)
        }

        fun getDQType(): String = BasePreferences.get("setDQType", "") as String

        fun putDQType(type: String?) {
            BasePreferences.put("setDQType", type)
        }

        /**
         * Any exception while reading or casting the stored user is printed and replaced by a new
         * empty User, so callers always get a non-null object.
         */
        fun getUser(): User {
            return try {
                BasePreferences.getSerialize("user", User::class.java) as User
            } catch (e: Exception) {
                e.printStackTrace()
                User()
            }

        }

        /**
         * A failing cast to BaseParcelable or a failing write is printed and otherwise ignored,
         * leaving the previous value in place.
         */
        fun putUser(user: User?) {
            try {
                BasePreferences.putSerialize("user", user as BaseParcelable?)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Removes the session, credential and profile keys and resets the gesture flag to false.
         * TOKEN_LIST, user_att, blacklistCity, cashWithdrawal and old_app_version are left in
         * place.
         */
        fun clearUserInfo() {
            BasePreferences.remove("TOKEN")
            BasePreferences.remove("login_account")
            BasePreferences.remove("login_password")
            BasePreferences.remove("user_name")
            BasePreferences.remove("user_phone")
            BasePreferences.remove("UID")
            BasePreferences.remove("AccountList")
            BasePreferences.remove("user")
            BasePreferences.remove("setDQType")
            setSettingGesture(false)
        }

        fun isVersionChanged(): Boolean {
            val oldVersion = BasePreferences.get("old_app_version", 0) as Int //上一个安装版本
            // Reports a change when nothing is stored yet (default 0) or the stored mark differs
            // from 1. For example, stored 0 gives true, and stored 1 gives false.
            return oldVersion == 0 || oldVersion != 1
        }

        /**
         * Writes the mark that isVersionChanged compares with, so later checks return false;
         * clearUserInfo does not remove it.
         */
        fun addVersionCode() {
            BasePreferences.put("old_app_version", 1)
        }
    }
}
