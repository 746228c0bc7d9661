/*
 * Lists the machines of one transfer record, paged and filterable through TransfersDetailsDialog.
 * The record comes from the "data" extra and is read once in initView. Every request in load sends
 * its serial and addDate together with the current filter fields and pageNo. Filters stay in
 * effect for later refreshes and load-mores until the dialog is confirmed again, and
 * onAllocateDetails uses the same replace-or-append paging as the transfer record list.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.common.widget.TransfersDetailsDialog
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.devicesmanager.adapter.AllocateDetailsAdapter
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.AllocateDetails
import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosManageMentInfoBean
import com.ixvaza.fastxagent.devicesmanager.view.AllocateDetailsIView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.lang.ref.WeakReference

/**
 * 划拨详情：一条划拨记录（extra "data"）里的机具，可按绑定、激活状态筛选
 */
class AllocateRecordDetailsActivity : BaseActivity(), AllocateDetailsIView {

    var mPresenter: DevicesPresenter? = null
    var mAdapter: AllocateDetailsAdapter? = null
    var record: PosManageMentInfoBean? = null
    var pageNo = 0
    var isbound: String? = null
    var activate: String? = null
    var manuNum: String? = null
    var machineModel: String? = null
    var terminalType: String? = null

    override fun layoutID(): Int = R.layout.activity_allocate_record_details

    override fun initView() {
        setCenterTitle(R.string.dev_allocate_details)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView(R.string.text_screen)
        // A missing extra leaves record null, and requests then go out with a null serial and
        // date.
        record = intent.getSerializableExtra("data") as PosManageMentInfoBean?
        mAdapter = AllocateDetailsAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.id_activity_allocate_details_rv)
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = mAdapter
    }

    override fun initListener() {
        setBtnRightListener(View.OnClickListener {
            // Dialog values arrive in the order type, model, id, bind state, activation. Each is
            // stored into its matching query field before a fresh page-0 load.
            TransfersDetailsDialog(this).setScreenListener { type, model, id, bindState, activation ->
                terminalType = type
                machineModel = model
                manuNum = id
                isbound = bindState
                activate = activation
                pageNo = 0
                load(true)
            }.show()
        })
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.id_activity_allocate_details_refresh_layout)
        refreshLayout?.setOnRefreshListener {
            pageNo = 0
            load(true)
        }
        refreshLayout?.setOnLoadMoreListener {
            // The page is advanced before the request, and onAllocateDetails steps it back if that
            // page comes back empty.
            pageNo++
            load(false)
        }
    }

    override fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference<AllocateDetailsIView>(this))
        load(true)
        lifecycle.addObserver(mPresenter!!)
    }

    // 明细按划拨记录的流水号查询（请求里放在 serial）
    private fun load(isRefresh: Boolean) {
        mPresenter?.getAllocateDetails(pageNo, record?.serial, record?.addDate, isbound, activate, manuNum, machineModel, terminalType, isRefresh)
    }

    override fun onAllocateDetails(list: List<AllocateDetails>?, isRefresh: Boolean, isNull: Boolean) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.id_activity_allocate_details_refresh_layout)
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            // On refresh an empty result clears the list instead of leaving old rows. On load-more
            // an empty result keeps the rows and rolls pageNo back by one.
            mAdapter?.replace(if (isNull) arrayListOf() else list)
        } else {
            refreshLayout?.finishLoadMore()
            if (isNull) pageNo-- else mAdapter?.appendToList(list)
        }
    }
}
