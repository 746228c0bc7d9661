/*
 * Shows a paged merchant list filtered by the type argument, with pull-to-refresh and load-more,
 * and opens the merchant details screen for a tapped row. newInstance stores type in the
 * arguments. init reads it, builds the adapter with this fragment as the row click listener and
 * wires the refresh layout to the presenter. data() asks for the first page. Results come back
 * through onBusinessList, whose isRefresh flag decides whether a page replaces the rows or is
 * appended. pageNo is the paging cursor shared by the two gestures.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.BusinessManagerAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.BusinessInfoBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessListResult
import com.ixvaza.fastxagent.businessmanager.ui.activity.BusinessInfoActivity
import com.ixvaza.fastxagent.businessmanager.view.BusinessListIView
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.lang.ref.WeakReference

/**
 * 商户列表（type 为商户类型），点击进入商户详情
 */
class BusinessManagerChildFragment : BaseFragment(), BusinessListIView, OnRecycleItemClickListener<BusinessInfoBean> {

    private var mPresenter: BusinessManagerPresenter? = null
    private var mAdapter: BusinessManagerAdapter? = null
    /**
     * Null when the fragment has no arguments. Bundle.getInt gives 0 when the key is missing.
     */
    private var type: Int? = null
    /**
     * Zero-based index of the page last requested.
     */
    private var pageNo = 0

    override fun layoutID(): Int = R.layout.fragment_business_manager_child

    override fun init(view: View) {
        type = arguments?.getInt("type")
        mAdapter = BusinessManagerAdapter(this, type)
        view.findViewById<RecyclerView>(R.id.id_fragment_business_recycler_view)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.id_fragment_business_recycler_view)?.adapter = mAdapter
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.id_fragment_business_refresh_layout)
        // Refresh starts again from page 0 and asks for the rows to be replaced (last argument
        // true).
        refreshLayout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getBusinessList(null, null, pageNo, type, null, null, true)
        }
        refreshLayout?.setOnLoadMoreListener {
            // Load-more bumps the page before the request, so after page 0 it fetches 1, then 2,
            // and the result is appended (last argument false).
            pageNo++
            mPresenter?.getBusinessList(null, null, pageNo, type, null, null, false)
        }
        // The presenter holds this view only through a WeakReference and is added as an observer
        // of this fragment's lifecycle.
        mPresenter = BusinessManagerPresenter(this, WeakReference<BusinessListIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun data() {
        mPresenter?.getBusinessList(null, null, pageNo, type, null, null, true)
    }

    /**
     * Stops whichever spinner matches the request, then hands the page's rows to the adapter, or
     * null when the result is null.
     */
    override fun onBusinessList(list: BusinessListResult?, isRefresh: Boolean) {
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_business_refresh_layout)
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            mAdapter?.replace(list?.getDataList)
        } else {
            refreshLayout?.finishLoadMore()
            mAdapter?.appendToList(list?.getDataList)
        }
    }

    /**
     * Sends merNo, merStatus as a string (null when absent) and isToBind = true to the details
     * screen.
     */
    override fun onItemClick(view: View?, position: Int, data: BusinessInfoBean?) {
        val intent = Intent(mActivity, BusinessInfoActivity::class.java)
        intent.putExtra("merNo", data?.merno)
        intent.putExtra("merStatus", data?.merStatus?.toString())
        intent.putExtra("isToBind", true)
        startActivity(intent)
    }

    companion object {
        fun newInstance(type: Int): BusinessManagerChildFragment {
            val fragment = BusinessManagerChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
