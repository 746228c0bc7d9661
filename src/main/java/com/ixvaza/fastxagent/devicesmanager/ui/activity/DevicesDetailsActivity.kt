/*
 * Displays the fields of one DevicesInfo passed as the "data" extra, mapping coded values to
 * labels. Nothing is loaded or clicked here, so initListener and initData stay empty.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.widget.TextView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.devicesmanager.repository.bean.DevicesInfo

/**
 * 机具详情（老版）：extra "data" 为 DevicesInfo
 */
class DevicesDetailsActivity : BaseActivity() {

    override fun layoutID(): Int = R.layout.activity_devices_details

    override fun initView() {
        setCenterTitle(R.string.dev_devices_details)
        setLeftImageView(R.drawable.icon_nav_back)
        // Without the extra, the method returns right after the title bar is set, leaving every
        // field as the layout defines it.
        val data = intent.getSerializableExtra("data") as DevicesInfo? ?: return
        show(R.id.id_activity_devices_details_sn, data.machineNum)
        show(R.id.id_activity_devices_details_model, data.model)
        show(R.id.id_activity_devices_details_firm, data.manuName)
        // 与我的终端列表一致：1 MPOS，4 电签POS，其余传统POS
        show(R.id.id_activity_devices_details_type, when (data.posType) {
            1 -> getString(R.string.text_mpos)
            4 -> getString(R.string.text_dpPos)
            else -> getString(R.string.text_DPos)
        })
        show(R.id.id_activity_devices_details_agent, data.agentName)
        show(R.id.id_activity_devices_details_belong_agent, data.belongAgentName)
        show(R.id.id_activity_devices_details_date, data.addDate)
        // Only the value 1 counts as bound or activated, so 0, null or any other value shows the
        // negative label.
        show(R.id.id_activity_devices_details_bind, getString(if (data.isbound == 1) R.string.text_already_bind else R.string.text_not_bind))
        show(R.id.id_activity_devices_details_activate, getString(if (data.activate == 1) R.string.text_already_activation else R.string.text_not_activation))
        show(R.id.id_activity_devices_details_act_name, data.actName)
        // Codes other than 0 and 1 are shown as received, and a null ends up blank through show.
        show(R.id.id_activity_devices_details_achievement, when (data.achievement) { "0" -> "已达标"; "1" -> "未达标"; else -> data.achievement })//0:达标 1:未达标
    }

    /**
     * A view missing from the layout is skipped, and null text becomes an empty string.
     */
    private fun show(id: Int, text: String?) {
        findViewById<TextView>(id)?.text = text ?: ""
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
