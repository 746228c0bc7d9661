/*
 * Shows transfer records page by page, optionally filtered by agent name, and opens the details
 * screen for a tapped row. pageNo and agentName hold the shared query state. Search and
 * pull-to-refresh reset pageNo to 0 and request with isRefresh true, load-more bumps it first, and
 * onAllocateRecord then replaces or appends the adapter's rows. Calls made while mPresenter is
 * still null do nothing, because of the ?. operator.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.devicesmanager.adapter.AllocateRecordAdapter
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosManageMentInfoBean
import com.ixvaza.fastxagent.devicesmanager.view.AllocateRecordIView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.lang.ref.WeakReference

/**
 * 划拨记录：分页，按代理商名称搜索
 */
class AllocateRecordActivity : BaseActivity(), AllocateRecordIView, OnRecycleItemClickListener<PosManageMentInfoBean> {

    var mPresenter: DevicesPresenter? = null
    var mAdapter: AllocateRecordAdapter? = null
    var pageNo = 0
    var agentName: String? = null

    override fun layoutID(): Int = R.layout.activity_allocate_record

    override fun initView() {
        setCenterTitle(R.string.dev_allocate_record)
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = AllocateRecordAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.id_activity_allocate_record_rv)
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = mAdapter
    }

    override fun initListener() {
        val searchEdit = findViewById<EditText>(R.id.id_activity_allocate_record_search_et)
        // Returns true for every editor action, so the keyboard action is always consumed, but
        // only IME_ACTION_SEARCH starts a search.
        searchEdit?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(v?.text?.toString())
            true
        }
        findViewById<View>(R.id.id_activity_allocate_record_search_btn)?.setOnClickListener { search(searchEdit?.text?.toString()) }
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.id_activity_allocate_record_refresh_layout)
        refreshLayout?.setOnRefreshListener {
            pageNo = 0
            // Refresh and load-more reuse agentName from the last search, not whatever is typed in
            // the box now.
            mPresenter?.getAllocateRecord(pageNo, agentName, true)
        }
        refreshLayout?.setOnLoadMoreListener {
            pageNo++
            mPresenter?.getAllocateRecord(pageNo, agentName, false)
        }
    }

    private fun search(text: String?) {
        pageNo = 0
        // Blank input is stored as null, so the request carries no name filter.
        agentName = if (VerifyUtils.isNullOrEmpty(text)) null else text
        mPresenter?.getAllocateRecord(pageNo, agentName, true)
    }

    override fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference<AllocateRecordIView>(this))
        mPresenter?.getAllocateRecord(pageNo, agentName, true)
        // Registered as a lifecycle observer, so the presenter receives this activity's lifecycle
        // events.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onAllocateRecord(list: List<PosManageMentInfoBean>?, isRefresh: Boolean, isNull: Boolean) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.id_activity_allocate_record_refresh_layout)
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            mAdapter?.replace(if (isNull) arrayListOf() else list)
        } else {
            refreshLayout?.finishLoadMore()
            // An empty page undoes the earlier pageNo++, so the next load-more asks for the same
            // page again. For example, at page 2 load-more sets 3, and an empty reply sets it back
            // to 2.
            if (isNull) pageNo-- else mAdapter?.appendToList(list)
        }
    }

    override fun onItemClick(view: View?, position: Int, data: PosManageMentInfoBean?) {
        val intent = Intent(this, AllocateRecordDetailsActivity::class.java)
        // The bean goes across as a Serializable extra under "data", the key
        // AllocateRecordDetailsActivity reads.
        intent.putExtra("data", data)
        startActivity(intent)
    }
}
