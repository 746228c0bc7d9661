/*
 * Hosts two RiskManagementClientFragment tabs in a ViewPager, under a title chosen from the Type
 * extra; both tabs get the same Type together with a tab index of 1 or 2.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.ui.fragment.RiskManagementClientFragment
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import kotlinx.android.synthetic.main.activity_risk_management_client.*

class RiskManagementClientActivity : BaseActivity() {

    private var fragmentAdapter: PageFragmentAdapter? = null

    override fun layoutID(): Int {
        return R.layout.activity_risk_management_client
    }

    var type: String? = null

    override fun initView() {
        type = intent.getStringExtra("Type")
        // Any Type value other than "", "1", "5" and "0", including a missing extra, leaves the
        // centre title unset.
        when (type) {
            "" -> {
                setCenterTitle(R.string.agent_early_warning)
            }
            "1" -> {
                setCenterTitle(R.string.client_early_mpos_warning)

            }
            "5" -> {
                setCenterTitle(R.string.agent_merchant_early_warning)
            }
            "0" -> {
                setCenterTitle(R.string.client_early_dpos_warning)
            }
        }
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        // A null type is passed on as an empty string, so each fragment always gets a non-null
        // value.
        fragmentAdapter?.addFrag(RiskManagementClientFragment.newInstance(1,type ?: ""), "30天≤5000客户")
        fragmentAdapter?.addFrag(RiskManagementClientFragment.newInstance(2,type ?: ""), "60天≤1万或3笔客户")
        id_risk_management_client_view_pager?.adapter = fragmentAdapter
        // The offscreen limit equals the tab count, here 2, so both fragments stay alive when the
        // user switches tabs instead of being rebuilt.
        id_risk_management_client_view_pager?.offscreenPageLimit = fragmentAdapter?.count ?: 0
        id_risk_management_client_tablayout?.setViewPager(id_risk_management_client_view_pager)
        id_risk_management_client_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun initListener() {
    }
}
