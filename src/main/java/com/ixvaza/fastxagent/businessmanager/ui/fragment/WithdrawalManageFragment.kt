/*
 * Lists withdrawal applications page by page, filtered by status and a date range, and opens the
 * review screen for a tapped row. The status, dates and pageNo are state shared by the methods.
 * setData lets the host change the filter, load(true) starts again from page 0, and load-more
 * raises pageNo before asking for the next page. onResume reloads too. When the host is
 * WithdrawalManageActivity, each result also passes its total and waiting counts to it before the
 * rows are replaced or appended.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.WithdrawalManageAdapter
import com.ixvaza.fastxagent.businessmanager.ui.activity.WithdrawalManageActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.WithdrawalManageVerifyActivity
import com.ixvaza.fastxagent.businessmanager.view.WithdrawalManageFragmentIView
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.WithdrawalManageListItemResult
import com.ixvaza.fastxagent.mine.repository.bean.response.WithdrawalManageListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.lang.ref.WeakReference

/**
 * 提现申请列表：type "" 全部，"2" 下级提现待审核（状态码 "2"，与列表和审核页一致）；点击进入审核
 */
class WithdrawalManageFragment : BaseFragment(), WithdrawalManageFragmentIView, OnRecycleItemClickListener<WithdrawalManageListItemResult> {

    private var mPresenter: UserPresenter? = null
    private var mAdapter: WithdrawalManageAdapter? = null
    /**
     * Status sent with each request. On the all tab it is "" until a filter sets it; on the
     * pending tab it stays "2".
     */
    private var status: String? = null
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Zero-based page cursor, sent to the presenter as a string.
     */
    private var pageNo = 0
    /** The pending tab (type "2") always lists status "2"; the other tab takes the filter's. */
    private val pendingStatus: String? get() = if (arguments?.getString("type") == "2") "2" else null

    override fun layoutID(): Int = R.layout.fragment_withdrawal_manage

    override fun init(view: View) {
        // On the all tab pendingStatus is null, so the status starts as "" rather than null.
        status = pendingStatus ?: ""
        mAdapter = WithdrawalManageAdapter(this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.id_fragment_withdrawal_manage_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = mAdapter
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.id_fragment_withdrawal_manage_refresh_layout)
        refreshLayout?.setOnRefreshListener { load(true) }
        refreshLayout?.setOnLoadMoreListener {
            // Raised before the request, so after a load that fetched page 0 this asks for page 1.
            pageNo++
            mPresenter?.withdrawalManageList(status, startDate, endDate, pageNo.toString(), false)
        }
        mPresenter = UserPresenter(this, WeakReference<WithdrawalManageFragmentIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /** Reloads on every return, so an application just approved or rejected shows its new state. */
    override fun onResume() {
        super.onResume()
        load(true)
    }

    /**
     * Called by the host when the filter changes. For example, setData("3", a, b) on the all tab
     * sends status "3". On the pending tab the same call sends "2" with the new dates.
     */
    fun setData(state: String?, start: String?, end: String?) {
        status = pendingStatus ?: state
        startDate = start
        endDate = end
        load(true)
    }

    private fun load(isRefresh: Boolean) {
        // Resetting here means every reload starts over at page 0 and drops the position reached
        // by load-more.
        pageNo = 0
        mPresenter?.withdrawalManageList(status, startDate, endDate, pageNo.toString(), isRefresh)
    }

    override fun onSuccess(bean: WithdrawalManageListResult, refresh: Boolean) {
        (mActivity as? WithdrawalManageActivity)?.setData(bean.count ?: "0", bean.waitCount ?: "0")
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_withdrawal_manage_refresh_layout)
        if (refresh) {
            refreshLayout?.finishRefresh()
            mAdapter?.replace(bean.getDataList)
        } else {
            refreshLayout?.finishLoadMore()
            mAdapter?.appendToList(bean.getDataList)
        }
    }

    override fun onItemClick(view: View?, position: Int, data: WithdrawalManageListItemResult?) {
        val intent = Intent(mActivity, WithdrawalManageVerifyActivity::class.java)
        intent.putExtra("agentName", data?.agentName)
        intent.putExtra("agentNum", data?.agentNum)
        intent.putExtra("applyTime", data?.applyTime)
        intent.putExtra("id", data?.id)
        // The review screen gets the application's id and status as well as the name, number and
        // time it displays.
        intent.putExtra("status", data?.status)
        startActivity(intent)
    }

    companion object {
        fun newInstance(type: String): WithdrawalManageFragment {
            val fragment = WithdrawalManageFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
