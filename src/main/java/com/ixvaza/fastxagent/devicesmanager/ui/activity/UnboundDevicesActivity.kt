/*
 * Lists unbound devices page by page so the user can tick some and transfer them to the agent from
 * the "agentInfo" extra. Selection lives in each bean's isCheck flag inside the adapter's list.
 * showCounts recounts it in initView and after every toggle, check-all and page load. Confirming
 * joins the ticked serial numbers and calls deviceAllocate, and onAllocateSuccess then reloads
 * page 0 from the server.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.repository.bean.NextAgentInfo
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.devicesmanager.adapter.UnboundDevicesAdapter
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosDevicesBean
import com.ixvaza.fastxagent.devicesmanager.view.UnboundDevicesIView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.lang.ref.WeakReference

/**
 * 未绑定机具：勾选后划拨给 extra "agentInfo" 的代理商
 */
class UnboundDevicesActivity : BaseActivity(), UnboundDevicesIView, OnRecycleItemClickListener<PosDevicesBean> {

    var mPresenter: DevicesPresenter? = null
    var mAdapter: UnboundDevicesAdapter? = null
    var agentInfo: NextAgentInfo? = null
    var pageNo = 0
    /**
     * Read once when the activity is constructed, and used both for listing and for the transfer
     * request.
     */
    val posType: String? = NetConfig.merType

    override fun layoutID(): Int = R.layout.activity_unbound_device

    override fun initView() {
        setCenterTitle(R.string.dev_unbound_devices)
        setLeftImageView(R.drawable.icon_nav_back)
        agentInfo = intent.getSerializableExtra("agentInfo") as NextAgentInfo?
        mAdapter = UnboundDevicesAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.id_activity_unbound_device_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = mAdapter
        showCounts()
    }

    override fun initListener() {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)
        refreshLayout?.setOnRefreshListener {
            pageNo = 0
            load(true)
        }
        refreshLayout?.setOnLoadMoreListener {
            pageNo++
            load(false)
        }
        findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.setOnCheckedChangeListener { _, isChecked ->
            findViewById<TextView>(R.id.id_activity_unbound_device_check_all_text)?.setText(
                    if (isChecked) R.string.text_unbound_check_noall else R.string.text_unbound_check_all)
            // Only rows already loaded are changed, and rows appended later by load-more keep the
            // isCheck they arrive with.
            for (item in mAdapter?.getList() ?: arrayListOf<PosDevicesBean>()) item.isCheck = isChecked
            mAdapter?.notifyDataSetChanged()
            showCounts()
        }
        findViewById<View>(R.id.id_activity_unbound_device_confirm)?.setOnClickListener {
            // Selection is read from the adapter's whole list, including rows not currently on
            // screen.
            val checked = (mAdapter?.getList() ?: arrayListOf<PosDevicesBean>()).filter { it.isCheck }
            if (checked.isEmpty()) {
                showToast(R.string.text_please_allocation_devices)
                return@setOnClickListener
            }
            // Each serial is wrapped in single quotes and joined with commas, so A1 and B2 give
            // 'A1','B2'.
            val machineNums = checked.joinToString(",") { "'" + it.machineNum + "'" }
            mPresenter?.deviceAllocate(agentInfo?.agentNum, machineNums, posType, "0", null)
        }
    }

    override fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference<UnboundDevicesIView>(this))
        load(true)
        lifecycle.addObserver(mPresenter!!)
    }

    private fun load(isRefresh: Boolean) {
        mPresenter?.getUnboundDevices(pageNo, null, null, null, null, posType, isRefresh, null, null, null)
    }

    private fun showCounts() {
        val count = (mAdapter?.getList() ?: arrayListOf<PosDevicesBean>()).count { it.isCheck }
        findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.text =
                getString(R.string.text_unbound_check_counts, count.toString())
    }

    override fun onItemClick(view: View?, position: Int, data: PosDevicesBean?) {
        // Toggling changes the bean in place, and notifyDataSetChanged redraws every row since the
        // position is not used.
        if (data != null) data.isCheck = !data.isCheck
        mAdapter?.notifyDataSetChanged()
        showCounts()
    }

    override fun onDevicesInfo(list: List<PosDevicesBean>?, isRefresh: Boolean, isNull: Boolean) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            // If check-all was ticked, unticking it before replacing the list fires its listener.
            // That clears the flags on the old rows and resets the label, so a fresh page starts
            // with the check-all box off.
            findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.isChecked = false
            mAdapter?.replace(if (isNull) arrayListOf() else list)
        } else {
            refreshLayout?.finishLoadMore()
            // An empty extra page steps pageNo back, so the next load-more retries it.
            if (isNull) pageNo-- else mAdapter?.appendToList(list)
        }
        showCounts()
    }

    override fun onAllocateSuccess() {
        showToast(R.string.text_allocation_success)
        RxBus.get().post("device_allot_success", true)
        // RESULT_OK lets a caller that started this screen for a result react, and the RxBus post
        // reaches other listeners of device_allot_success.
        setResult(Activity.RESULT_OK)
        pageNo = 0
        // The list is reloaded from page 0, and the refresh path resets check-all and the
        // selection count.
        load(true)
    }
}
