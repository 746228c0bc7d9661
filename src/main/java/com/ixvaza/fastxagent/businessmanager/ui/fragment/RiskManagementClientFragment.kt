/*
 * Lists warning merchants page by page for one index and type pair, with pull-to-refresh and
 * load-more, and opens the client details screen for a tapped row. newInstance stores index and
 * type in the arguments. init reads them, builds the adapter with this fragment as the row click
 * listener and wires both gestures to warningMerchantTransaction. data() asks for the first page.
 * onSuccess receives each page with a refresh flag that chooses between replacing and appending
 * rows. pageNo is reset to 0 by refresh and raised by one before each load-more.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.RiskManagementAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantTransactionBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantTransactionItemBean
import com.ixvaza.fastxagent.businessmanager.ui.activity.RiskManagementClientDetailsActivity
import com.ixvaza.fastxagent.businessmanager.view.RiskManagementClientIVIew
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.lang.ref.WeakReference

/**
 * 预警商户列表：index 1 为30天≤5000客户，2 为60天≤1万或3笔客户；type 为终端类型（"1" Mpos，"5" Dpos）。点击进入商户详情
 */
class RiskManagementClientFragment : BaseFragment(), RiskManagementClientIVIew, OnRecycleItemClickListener<WarningMerchantTransactionItemBean> {

    private var mPresenter: AgentInfoManagerPresenter? = null
    private var mAdapter: RiskManagementAdapter? = null
    /**
     * Int? because arguments may be null. getInt yields 0 when the key is missing.
     */
    private var index: Int? = null
    /**
     * Null when the argument is missing; it is passed to the presenter as it stands.
     */
    private var type: String? = null
    private var pageNo = 0

    override fun layoutID(): Int = R.layout.fragment_risk_management_client

    override fun init(view: View) {
        index = arguments?.getInt("index")
        type = arguments?.getString("type")
        mAdapter = RiskManagementAdapter(this, mActivity, 1)
        val recyclerView = view.findViewById<RecyclerView>(R.id.id_fragment_risk_management_client_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = mAdapter
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.id_fragment_risk_management_client_refresh_layout)
        // Refresh goes back to page 0 and asks for the rows to be replaced.
        refreshLayout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.warningMerchantTransaction(index, pageNo, type, true)
        }
        refreshLayout?.setOnLoadMoreListener {
            // Raised before the request, so after page 0 the next load-more fetches page 1, then
            // 2.
            pageNo++
            mPresenter?.warningMerchantTransaction(index, pageNo, type, false)
        }
        mPresenter = AgentInfoManagerPresenter(this, WeakReference<RiskManagementClientIVIew>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun data() {
        // Uses the current pageNo, which is 0 unless a load-more ran before this call.
        mPresenter?.warningMerchantTransaction(index, pageNo, type, true)
    }

    /**
     * A null bean still stops the spinner, and its rows reach the adapter as null.
     */
    override fun onSuccess(bean: WarningMerchantTransactionBean?, refresh: Boolean) {
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_risk_management_client_refresh_layout)
        if (refresh) {
            refreshLayout?.finishRefresh()
            mAdapter?.replace(bean?.getDataList)
        } else {
            refreshLayout?.finishLoadMore()
            mAdapter?.appendToList(bean?.getDataList)
        }
    }

    override fun onItemClick(view: View?, position: Int, data: WarningMerchantTransactionItemBean?) {
        val intent = Intent(mActivity, RiskManagementClientDetailsActivity::class.java)
        // Only merNo is passed, the extra that RiskManagementClientDetailsFragment reads from its
        // host activity's intent.
        intent.putExtra("merNo", data?.merNo)
        startActivity(intent)
    }

    companion object {
        fun newInstance(index: Int, type: String): RiskManagementClientFragment {
            val fragment = RiskManagementClientFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
