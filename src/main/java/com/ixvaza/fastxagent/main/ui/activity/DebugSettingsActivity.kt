/*
 * Debug screen that lets a tester switch the stored network environment between production,
 * development and test, and turn log printing on or off. Each button saves its choice through
 * SettingPreference, shows a toast and then calls setIde. setIde redraws the status labels from
 * the stored values, so the display matches what was just saved. The environment toast asks the
 * user to kill the app and its helper process and reopen them for the change to apply.
 */
package com.ixvaza.fastxagent.main.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.util.LogUtils
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

class DebugSettingsActivity : AppCompatActivity() {
    private val LOG_TAG = "DebugSettings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_settings)
        initData()
    }

    private fun initData() {
        // Fills the labels from the saved settings before any button is pressed.
        setIde()
        findViewById<Button>(R.id.id_activity_debug_product).setOnClickListener {
            SettingPreference.setCurrentEnv(NetConfig.Environment.PRODUCT)
            ToastUtils.longToast(this, "环境修改成功,请杀掉" + AppContext.get().getString(R.string.app_name) + "和" + AppContext.get().getString(R.string.app_name) + "辅助进程，重新打开即可生效")
            setIde()
        }
        findViewById<Button>(R.id.id_activity_debug_test).setOnClickListener {
            SettingPreference.setCurrentEnv(NetConfig.Environment.DEV)
            ToastUtils.longToast(this, "环境修改成功,请杀掉" + AppContext.get().getString(R.string.app_name) + "和" + AppContext.get().getString(R.string.app_name) + "辅助进程，重新打开即可生效")
            setIde()
        }
        findViewById<Button>(R.id.id_activity_debug_box).setOnClickListener {
            SettingPreference.setCurrentEnv(NetConfig.Environment.TEST)
            ToastUtils.longToast(this, "环境修改成功,请杀掉" + AppContext.get().getString(R.string.app_name) + "和" + AppContext.get().getString(R.string.app_name) + "辅助进程，重新打开即可生效")
            setIde()
        }
        findViewById<Button>(R.id.id_activity_debug_open_yes).setOnClickListener {
            // The log switch is applied to LogUtils immediately and is also saved, so it takes
            // effect for this run and is recorded in preferences.
            LogUtils.getConfig().setLogSwitch(true)
            SettingPreference.setOpenLogPrint(true)
            ToastUtils.longToast(this, "打印LOG开启成功")
            setIde()
        }
        findViewById<Button>(R.id.id_activity_debug_open_no).setOnClickListener {
            LogUtils.getConfig().setLogSwitch(false)
            SettingPreference.setOpenLogPrint(false)
            ToastUtils.longToast(this, "打印LOG关闭成功")
            setIde()
        }
    }

    /**
     * Redraws the two status labels. The environment label is written only for DEV, TEST or
     * PRODUCT; any other stored value leaves its previous text in place. DEV is labelled the test
     * environment and TEST the sandbox.
     */
    private fun setIde() {
        if (NetConfig.Environment.DEV == SettingPreference.getCurrentEnv()) {
            val view = findViewById<TextView>(R.id.id_activity_debug_ide) as TextView
            view.text = "当前环境：\n测试环境 \nBASE_URL：\n" + NetConfig.BASE_URL + "\nWEB_BASE_URL：\n" + NetConfig.BASE_URL
        } else if (NetConfig.Environment.TEST == SettingPreference.getCurrentEnv()) {
            val view = findViewById<TextView>(R.id.id_activity_debug_ide) as TextView
            view.text = "当前环境：\n沙盒环境 \nBASE_URL：\n" + NetConfig.BASE_URL + "\nWEB_BASE_URL：\n" + NetConfig.BASE_URL
        } else if (NetConfig.Environment.PRODUCT == SettingPreference.getCurrentEnv()) {
            val view = findViewById<TextView>(R.id.id_activity_debug_ide) as TextView
            view.text = "当前环境：\n正式环境 \nBASE_URL：\n" + NetConfig.BASE_URL + "\nWEB_BASE_URL：\n" + NetConfig.BASE_URL
        }
        val view2 = findViewById<TextView>(R.id.id_activity_debug_open_log) as TextView
        // Reads the saved flag rather than LogUtils, so it shows the persisted setting.
        view2.text = "是否开启打印Log：已" + if (SettingPreference.getOpenLogPrint()) "开启" else "关闭"
    }

}
