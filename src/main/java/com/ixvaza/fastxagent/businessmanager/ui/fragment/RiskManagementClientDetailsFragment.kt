/*
 * Shows warning-merchant statistics for one merchant. init builds the presenter and adds it as a
 * lifecycle observer. data() takes merNo from the host activity's intent, shows it and asks the
 * presenter for the figures. onSuccess then writes the trade count and amount. If the presenter
 * were still null, data() would show the number but send no request.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.view.View
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantStatisticsBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.fastxagent.businessmanager.view.RiskManagementClientDetailsFragmentIView
import com.ixvaza.fastxagent.component.common.base.BaseFragment

import java.lang.ref.WeakReference

/**
 * 预警商户统计：for the merchant its screen was started with (extra merNo).
 */
class RiskManagementClientDetailsFragment : BaseFragment(), RiskManagementClientDetailsFragmentIView {

    private var mPresenter: AgentInfoManagerPresenter? = null

    override fun layoutID(): Int = R.layout.fragment_risk_management_client_details

    override fun init(view: View) {
        mPresenter = AgentInfoManagerPresenter(this, WeakReference<RiskManagementClientDetailsFragmentIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun data() {
        val request = WarningMerchantStatisticsRequest()
        // The merchant number is shown at once, before the statistics arrive.
        request.merNo = mActivity.intent.getStringExtra("merNo")
        view?.findViewById<TextView>(R.id.id_fragment_risk_client_details_mer_no)?.text = request.merNo
        mPresenter?.warningMerchantStatistics(request)
    }

    override fun onSuccess(bean: WarningMerchantStatisticsBean) {
        // Missing fields fall back to display defaults. A bean with null counts and amount reads
        // 交易0笔，0.00元. Counts 12 with amount "300.50" reads 交易12笔，300.50元.
        view?.findViewById<TextView>(R.id.id_fragment_risk_client_details_statistics)?.text = "交易${bean.counts ?: "0"}笔，${bean.amount ?: "0.00"}元"
    }
}
