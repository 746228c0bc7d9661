/*
 * Starts the app: stores the context, picks the server base URL from the saved environment, lets a
 * system property override it, and sets log printing from the saved switch.
 */
package com.ixvaza.fastxagent.kernel

import android.app.Application
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.util.LogUtils

class Appli : Application() {

    companion object {
        @JvmStatic
        fun getVersionCode(): Int {
            val context = AppContext.get()
            return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This must run first, because getVersionCode and every AppContext.get() caller need the
        // stored context.
        AppContext.init(this)
        NetConfig.setBaseUrl(SettingPreference.getCurrentEnv())
        // Tests and the local start point the app at a server on this machine.
        System.getProperty("fastxagent.baseUrl")?.let { NetConfig.BASE_URL = it }
        LogUtils.getConfig().setLogSwitch(SettingPreference.getOpenLogPrint())
    }
}
