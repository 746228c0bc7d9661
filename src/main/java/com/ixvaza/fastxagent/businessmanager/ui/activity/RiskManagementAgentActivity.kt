/*
 * Shows a paged, pull-to-refresh list of agent warning records fetched through
 * AgentInfoManagerPresenter, which reports back to onSuccess through the RiskManagementAgentIView
 * interface. pageNo holds the page last requested. A refresh resets it to 0 and replaces the list,
 * and a load-more raises it and appends. The first request is sent from initView, but the adapter
 * is built in initData, and onSuccess reaches it only through safe calls, so a result that arrives
 * while mAdapter is null is dropped. Tapping a row opens CooperationPartnerActivity for that
 * agent.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.RiskManagementAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantTransactionBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantTransactionItemBean
import com.ixvaza.fastxagent.businessmanager.view.RiskManagementAgentIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_risk_management_agent.*

import java.lang.ref.WeakReference

class RiskManagementAgentActivity : BaseActivity(), RiskManagementAgentIView {

    var mPresenter: AgentInfoManagerPresenter? = null
    var mAdapter: RiskManagementAdapter? = null
    var pageNo = 0

    override fun layoutID(): Int {
        return R.layout.activity_risk_management_agent
    }

    override fun initView() {
        setCenterTitle(R.string.agent_early_warning_text)
        setLeftImageView(R.drawable.icon_nav_back)
        // The view is wrapped in a WeakReference, so the presenter keeps no strong reference to
        // this activity.
        mPresenter = AgentInfoManagerPresenter(this, WeakReference<RiskManagementAgentIView>(this))
        mPresenter?.warningAgent(pageNo, true)
    }

    override fun initListener() {
        activity_risk_management_agent_refresh_layout?.setOnLoadMoreListener {
            // pageNo is raised before the request is sent: after the first page 0, one swipe asks
            // for page 1.
            pageNo += 1
            mPresenter?.warningAgent(pageNo, false)
        }
        activity_risk_management_agent_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.warningAgent(pageNo, true)
        }
    }

    override fun initData() {
        mAdapter = RiskManagementAdapter(object : OnRecycleItemClickListener<WarningMerchantTransactionItemBean> {
            override fun onItemClick(view: View, position: Int, bean: WarningMerchantTransactionItemBean?) {
                val intent = Intent(this@RiskManagementAgentActivity, CooperationPartnerActivity::class.java)
                intent.putExtra("agentNum", bean?.zagentNum)
                intent.putExtra("agentName", bean?.zagentName)
                intent.putExtra("linkPhone", bean?.linkPhone)
                startActivity(intent)
            }
        }, this, 2)
        risk_management_agent_rl?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) as RecyclerView.LayoutManager?
        risk_management_agent_rl?.adapter = mAdapter
    }

    override fun onSuccess(data: WarningMerchantTransactionBean?, isRefresh: Boolean) {
        // The isRefresh flag is the one given to warningAgent, so the response decides whether to
        // replace or append and which finish call stops the refresh layout's spinner.
        if (isRefresh) {
            mAdapter?.replace(data?.getDataList)
            activity_risk_management_agent_refresh_layout?.finishRefresh()
        } else {
            mAdapter?.appendToTopList(data?.getDataList)
            activity_risk_management_agent_refresh_layout?.finishLoadMore()
        }
    }

}
