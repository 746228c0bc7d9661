/*
 * The terminal management home screen. It loads bound, unbound and total device counts plus recent
 * transfer records through the presenter, and routes taps to AgentNextListActivity,
 * MeDevicesActivity and AllocateRecordActivity. initData issues the first getDevicesHomeInfo,
 * onDevicesManagerConfig fills the counters and replaces the record list, and onRefresh repeats
 * the same request. The presenter is registered as a lifecycle observer and, in addition, has
 * unDevicesManagerObservable called in onDestroy.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.ui.activity.AgentNextListActivity
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.devicesmanager.adapter.AllocateRecordAdapter
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosManageMentInfoBean
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.DevicesHomeInfoResult
import com.ixvaza.fastxagent.devicesmanager.view.DevicesManagerIView
import java.lang.ref.WeakReference

/**
 * 终端管理首页：已绑定/未绑定/总机具数量和最近的划拨记录，划拨成功后刷新
 */
class DevicesManagerActivity : BaseActivity(), DevicesManagerIView, OnRecycleItemClickListener<PosManageMentInfoBean> {

    var mPresenter: DevicesPresenter? = null
    var mAdapter: AllocateRecordAdapter? = null

    override fun layoutID(): Int = R.layout.activity_devices_manager

    override fun initView() {
        setCenterTitle(R.string.dev_manager_title)
        setLeftImageView(R.drawable.icon_nav_back)
        // Reuses the record list adapter of AllocateRecordActivity, with this activity as its
        // click listener.
        mAdapter = AllocateRecordAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.id_activity_devices_manager_record_rv)
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = mAdapter
    }

    override fun initListener() {
        // 数量进入代理商列表，再进入该代理商的终端；isbound 按 AgentNextListActivity 的约定传
        findViewById<View>(R.id.id_activity_devices_manager_bound_layout)?.setOnClickListener { openAgentList("1") }
        findViewById<View>(R.id.id_activity_devices_manager_unbound_layout)?.setOnClickListener { openAgentList("0") }
        findViewById<View>(R.id.id_activity_devices_manager_total_layout)?.setOnClickListener { openAgentList(null) }
        findViewById<View>(R.id.id_activity_devices_manager_me_devices)?.setOnClickListener { openActivity(MeDevicesActivity::class.java) }
        findViewById<View>(R.id.id_activity_devices_manager_record_more)?.setOnClickListener { openActivity(AllocateRecordActivity::class.java) }
    }

    private fun openAgentList(isbound: String?) {
        val bundle = Bundle()
        // For the total count the key is left out of the bundle rather than stored as null.
        if (isbound != null) bundle.putString("isbound", isbound)
        openActivity(AgentNextListActivity::class.java, bundle)
    }

    override fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference<DevicesManagerIView>(this))
        mPresenter?.getDevicesHomeInfo()
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onDevicesManagerConfig(homeInfoResult: DevicesHomeInfoResult?) {
        // A null result or field shows 0, so a reply without bangDing still displays 0 bound.
        findViewById<TextView>(R.id.id_activity_devices_manager_bound)?.text = homeInfoResult?.bangDing ?: "0"
        findViewById<TextView>(R.id.id_activity_devices_manager_unbound)?.text = homeInfoResult?.noBangDing ?: "0"
        findViewById<TextView>(R.id.id_activity_devices_manager_total)?.text = homeInfoResult?.sumCounts ?: "0"
        // allotRecord is passed through as is, so a null list reaches replace unchanged.
        mAdapter?.replace(homeInfoResult?.allotRecord)
    }

    override fun onRefresh() {
        // This is the same request as initData, and the next onDevicesManagerConfig overwrites the
        // counts and records.
        mPresenter?.getDevicesHomeInfo()
    }

    override fun onItemClick(view: View?, position: Int, data: PosManageMentInfoBean?) {
        // The same navigation as the full record screen: the tapped bean goes under "data" to
        // AllocateRecordDetailsActivity.
        val intent = Intent(this, AllocateRecordDetailsActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, separately from the lifecycle observer registered in
        // initData.
        mPresenter?.unDevicesManagerObservable()
    }
}
