/*
 * Lets the user pick a business type to bind, opening the personal or the enterprise binding
 * screen.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_bind_business.*

/**
 * 绑定商户的页面
 */
class BindBusinessActivity : BaseActivity() {

    override fun layoutID(): Int {
        return R.layout.activity_bind_business
    }

    override fun initView() {
        setCenterTitle(R.string.text_bind_business)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    // Each option only starts its screen; this activity passes no data and stays on the back
    // stack.
    override fun initListener() {
        id_activity_bind_business_personal_type?.setOnClickListener {
            openActivity(BindPersonalBusinessActivity::class.java)
        }

        id_activity_bind_business_enterprise_type?.setOnClickListener {
            openActivity(BindEnterpriseBusinessActivity::class.java)
        }
    }

    override fun initData() {

    }

}
