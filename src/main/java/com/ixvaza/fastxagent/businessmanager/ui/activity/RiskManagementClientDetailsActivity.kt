/*
 * Shows one warning merchant's details and lets the agent send it a notice. initView reads the
 * merNo extra, shows it, binds the list adapter and attaches the statistics fragment. initData
 * builds the presenter and requests details for that merNo, so it relies on initView having run
 * first. The presenter answers through onSuccess, which fills the list, and through
 * onNoticeSuccess once a notice request from the send button has succeeded.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.RiskManagementClientDetailsAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.RiskManagementClientDetailsBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantDetailsBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.fastxagent.businessmanager.ui.fragment.RiskManagementClientDetailsFragment
import com.ixvaza.fastxagent.businessmanager.view.RiskManagementClientDetailsIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import kotlinx.android.synthetic.main.activity_risk_management_client_details.*

import java.lang.ref.WeakReference

/**
 * 预警商户详情: loads the merchant given as extra merNo (its statistics in RiskManagementClientDetailsFragment)
 * and sends it a notice typed by the agent.
 */
class RiskManagementClientDetailsActivity : BaseActivity(), RiskManagementClientDetailsIView {

    private var mPresenter: AgentInfoManagerPresenter? = null
    /**
     * Set once from the intent in initView; a missing extra leaves it null, and that null is both
     * shown and sent to the presenter.
     */
    private var merNo: String? = null
    private val mAdapter = RiskManagementClientDetailsAdapter()

    override fun layoutID(): Int = R.layout.activity_risk_management_client_details

    override fun initView() {
        setCenterTitle("预警商户详情")
        setLeftImageView(R.drawable.icon_nav_back)
        merNo = intent.getStringExtra("merNo")
        id_risk_client_details_mer_no?.text = merNo
        id_risk_client_details_rv?.layoutManager = LinearLayoutManager(this)
        id_risk_client_details_rv?.adapter = mAdapter
        // After recreation the fragment manager restores the fragment itself, so adding only when
        // the container is empty keeps a single copy.
        if (supportFragmentManager.findFragmentById(R.id.id_risk_client_details_statistics) == null) {
            supportFragmentManager.beginTransaction().add(R.id.id_risk_client_details_statistics, RiskManagementClientDetailsFragment()).commit()
        }
    }

    override fun initData() {
        // The view is handed over through a WeakReference, and the presenter is registered as a
        // lifecycle observer so it receives this activity's lifecycle events.
        mPresenter = AgentInfoManagerPresenter(this, WeakReference<RiskManagementClientDetailsIView>(this))
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.warningMerchantDetails(merNo)
    }

    override fun initListener() {
        id_risk_client_details_notice_bt?.setOnClickListener {
            val msg = id_risk_client_details_notice_et?.text?.toString()
            // Blank input stops here with a toast, and no request is built.
            if (VerifyUtils.isNullOrEmpty(msg)) {
                showToast("请输入通知内容")
                return@setOnClickListener
            }
            val request = WarningMerchantNoticeRequest()
            request.merNo = merNo
            request.msg = msg
            mPresenter?.warningMerchantNotice(request)
        }
    }

    override fun onNoticeSuccess(bean: BaseResult) {
        showToast("通知已发送")
        // Clearing the field means a second tap sends nothing until new text is typed.
        id_risk_client_details_notice_et?.setText("")
    }

    override fun onSuccess(bean: WarningMerchantDetailsBean) {
        // Replaces the whole list with four label/value rows in a fixed order: customer type, auth
        // time, SN and achievement time.
        mAdapter.replace(listOf(RiskManagementClientDetailsBean("客户类型", bean.customerType), RiskManagementClientDetailsBean("认证时间", bean.authTime),
                RiskManagementClientDetailsBean("SN编码", bean.sn), RiskManagementClientDetailsBean("达标时间", bean.achievementTime)))
    }
}
