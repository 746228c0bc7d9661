/*
 * Serves as an entry screen that routes to the agent warning list or to the client warning pages,
 * passing a Type string in a Bundle that the target screen reads to choose its content.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.os.Bundle

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_risk_management.*

class RiskManagementActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.activity_risk_management
    }

    override fun initView() {
        setCenterTitle(R.string.early_warning)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        //代理商
        risk_management_agent_ll?.setOnClickListener {
            val bundle = Bundle()
            // The agent entry sends an empty Type, while the two client entries send "1" and "5",
            // which RiskManagementClientActivity turns into different titles and passes on to its
            // fragments.
            bundle.putString("Type", "")
            openActivity(RiskManagementAgentActivity::class.java, bundle)
        }
        //客户Mpos
        risk_mpos_management_client_ll?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("Type", "1")
            openActivity(RiskManagementClientActivity::class.java, bundle)
        }
        //客户Dpos
        risk_dpos_management_client_ll?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("Type", "5")
            openActivity(RiskManagementClientActivity::class.java, bundle)
        }
    }

    override fun initData() {
    }

}
