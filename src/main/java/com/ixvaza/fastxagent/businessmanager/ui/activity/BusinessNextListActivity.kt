/*
 * Loads merchant pages for the merNo extra through BusinessManagerPresenter into
 * BusinessListAdapter. initView reads the extra and wires up the list, and initData builds the
 * presenter and loads page 0 as a refresh. The refresh layout's listeners either reload page 0 or
 * ask for the next page. The presenter answers through onBusinessList, which ends the spinner and
 * then replaces or appends rows.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.BusinessListAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.fastxagent.businessmanager.view.BusinessNextListIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_business_next_list.*

import java.lang.ref.WeakReference

/**
 * 商户子列表: the merchants under the merchant given as extra merNo, paged from 0; a row opens its
 * details.
 */
class BusinessNextListActivity : BaseActivity(), BusinessNextListIView, OnRecycleItemClickListener<BusinessInfo> {

    /**
     * Holds this screen only through a WeakReference and is created in initData.
     */
    private var mPresenter: BusinessManagerPresenter? = null
    private var mAdapter: BusinessListAdapter? = null
    private var merNo: String? = null
    private var pageNo = 0

    override fun layoutID(): Int = R.layout.activity_business_next_list

    override fun initView() {
        setCenterTitle("商户子列表")
        setLeftImageView(R.drawable.icon_nav_back)
        merNo = intent.getStringExtra("merNo")
        mAdapter = BusinessListAdapter(this)
        id_business_next_list_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_business_next_list_rv?.adapter = mAdapter
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference<BusinessNextListIView>(this))
        // Added as a lifecycle observer so it follows the screen's lifecycle; the !! relies on the
        // assignment on the line above.
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.getBusinessList(pageNo, merNo, true)
    }

    override fun initListener() {
        id_business_next_list_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getBusinessList(pageNo, merNo, true)
        }
        id_business_next_list_refresh_layout?.setOnLoadMoreListener {
            // Bumped before asking: if pages 0 and 1 are shown and page 2 comes back empty,
            // onBusinessList sets pageNo back to 1.
            pageNo++
            mPresenter?.getBusinessList(pageNo, merNo, false)
        }
    }

    override fun onBusinessList(list: List<BusinessInfo>?, isRefresh: Boolean, isNull: Boolean) {
        if (isRefresh) {
            id_business_next_list_refresh_layout?.finishRefresh()
            // On refresh isNull is not checked, so whatever list arrived replaces the rows.
            mAdapter?.replace(list)
        } else {
            id_business_next_list_refresh_layout?.finishLoadMore()
            // An empty page is asked for again on the next scroll.
            if (isNull) pageNo-- else mAdapter?.appendToList(list)
        }
    }

    override fun onItemClick(view: View?, position: Int, data: BusinessInfo?) {
        // A null row sends a null merNo extra to BusinessInfoActivity.
        startActivity(Intent(this, BusinessInfoActivity::class.java).putExtra("merNo", data?.merno))
    }
}
