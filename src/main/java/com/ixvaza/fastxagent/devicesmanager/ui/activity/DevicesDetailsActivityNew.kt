/*
 * Displays the transfer record of a device, passed as the "data" extra, as six plain text fields
 * with no lookups or listeners. No codes are mapped, so status and counts appear exactly as they
 * were sent.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.widget.TextView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult

/**
 * 机具详情（新版）：extra "data" 为 DevicesInfoDetailsResult.Data（划拨信息）。
 */
class DevicesDetailsActivityNew : BaseActivity() {

    override fun layoutID(): Int = R.layout.activity_devices_details_new

    override fun initView() {
        setCenterTitle(R.string.dev_devices_details)
        setLeftImageView(R.drawable.icon_nav_back)
        // A missing extra returns early, leaving the fields at their layout defaults.
        val data = intent.getSerializableExtra("data") as DevicesInfoDetailsResult.Data? ?: return
        show(R.id.id_activity_devices_details_new_serial, data.serial)
        show(R.id.id_activity_devices_details_new_agent, data.agentName)
        show(R.id.id_activity_devices_details_new_agent_num, data.agentNum)
        show(R.id.id_activity_devices_details_new_date, data.addDate)
        show(R.id.id_activity_devices_details_new_counts, data.counts)
        show(R.id.id_activity_devices_details_new_status, data.status)
    }

    /**
     * Null values become empty strings, and an id not found in the layout is skipped.
     */
    private fun show(id: Int, text: String?) {
        findViewById<TextView>(id)?.text = text ?: ""
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
