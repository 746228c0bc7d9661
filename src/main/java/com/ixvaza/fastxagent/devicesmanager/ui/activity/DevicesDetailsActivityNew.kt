package com.ixvaza.fastxagent.devicesmanager.ui.activity

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity

/**
 * 机具详情（新版）：extra "data" 为 DevicesInfoDetailsResult.Data（划拨信息）。
 * Data 还没有字段，这里只有标题和空的详情栏。
 */
class DevicesDetailsActivityNew : BaseActivity() {

    override fun layoutID(): Int = R.layout.activity_devices_details

    override fun initView() {
        setCenterTitle(R.string.dev_devices_details)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
