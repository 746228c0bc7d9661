/*
 * Shows a paged list of unbound POS devices loaded through DevicesPresenter. The user can tick
 * devices one at a time or all at once, and the ticked devices are allocated to the agent read
 * from the host activity's intent. The filter fields and pageNo are shared by every list request:
 * pull-to-refresh clears the filters, load-more advances the page, and setFragmentData replaces
 * the filters. The presenter answers through onDevicesInfo and onAllocateSuccess. Selection is
 * kept only in each PosDevicesBean's isCheck flag, so the ticked count and the machine-number list
 * are rebuilt by scanning the adapter's list each time.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.repository.bean.NextAgentInfo
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.LogUtils
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.devicesmanager.adapter.UnboundDevicesAdapter
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosDevicesBean
import com.ixvaza.fastxagent.devicesmanager.view.UnboundDevicesIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference
import java.util.ArrayList

class UnboundDevicesManagerFragment : BaseFragment(), OnRecycleItemClickListener<PosDevicesBean>, UnboundDevicesIView {
    companion object {
        /**
         * A null type is stored as 0, so the bundle always holds the "type" key.
         */
        fun newInstance(type: Int?, applyType: String?, id: String?): UnboundDevicesManagerFragment {
            val fragment = UnboundDevicesManagerFragment()
            val bundle = Bundle()
            bundle.putInt("type", type ?: 0)
            bundle.putString("applyType", applyType)
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    //未绑定的设备列表
    var mAdapter: UnboundDevicesAdapter? = null
    //接收的代理商信息
    var agentInfo: NextAgentInfo? = null
    /**
     * Zero-based page index. The load-more listener increments it before requesting, and
     * onDevicesInfo decrements it again if that request fails.
     */
    var pageNo: Int = 0
    var manuNum: String? = null
    var machineModel: String? = null
    var source: String? = null
    /**
     * The "type" argument as text, sent with every list request and with the allocation request.
     */
    var posType: String? = null
    var actId: String? = null
    var mPresenter: DevicesPresenter? = null
    var actName: String? = null
    var startSN: String? = null
    var endSN: String? = null
    var applyType: String? = null
    var id: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default of 4 applies only when the key is absent, and newInstance always writes it,
        // so fragments built through newInstance never get 4.
        posType = arguments?.getInt("type", 4).toString()
        applyType = arguments?.getString("applyType")
        id = arguments?.getString("id")
    }

    override fun layoutID(): Int = R.layout.activity_unbound_device
    override fun init(view: View?) {
        // The presenter gets this fragment and also a weak reference to it as the view it reports
        // back to.
        mPresenter = DevicesPresenter(this, WeakReference<UnboundDevicesIView>(this))
        // First load: page 0 as a refresh, with every filter still null.
        mPresenter?.getUnboundDevices(pageNo, actId, manuNum, machineModel, source, posType, true, actName, startSN, endSN)
        // The !! holds because mPresenter was assigned two lines above.
        lifecycle.addObserver(mPresenter!!)
        //初始化接受的代理商信息
        agentInfo = activity?.intent?.getSerializableExtra("agentInfo") as NextAgentInfo?
        getView()!!.findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.text = resources.getString(R.string.text_unbound_check_counts, "0")
        initRecyclerAdapter()
        initListener()
    }

    private fun initRecyclerAdapter() {
        mAdapter = UnboundDevicesAdapter(this)
        getView()!!.findViewById<RecyclerView>(R.id.id_activity_unbound_device_recycler_view)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        getView()!!.findViewById<RecyclerView>(R.id.id_activity_unbound_device_recycler_view)?.adapter = mAdapter
    }

    fun initListener() {
        getView()!!.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.setOnLoadMoreListener {
            // If this request fails, the decrement in onDevicesInfo lets the next load-more ask
            // for the same page again.
            pageNo++
            mPresenter?.getUnboundDevices(pageNo, actId, manuNum, machineModel, source, posType, false, actName, startSN, endSN)
        }
        getView()!!.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.setOnRefreshListener {
            // Refresh drops every filter set by setFragmentData and keeps only actId and posType.
            pageNo = 0
            manuNum = null
            machineModel = null
            source = null
            actName = null
            startSN = null
            endSN = null
            mPresenter?.getUnboundDevices(pageNo, actId, manuNum, machineModel, source, posType, true, actName, startSN, endSN)
        }

        // Setting isChecked from code, as onDevicesInfo and onAllocateSuccess do, also fires this
        // listener whenever the state changes. Unchecking in code therefore clears every flag in
        // the current list.
        getView()!!.findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                getView()!!.findViewById<TextView>(R.id.id_activity_unbound_device_check_all_text)?.text = resources.getString(R.string.text_unbound_check_noall)
            } else {
                getView()!!.findViewById<TextView>(R.id.id_activity_unbound_device_check_all_text)?.text = resources.getString(R.string.text_unbound_check_all)
            }
            isItemAllClick(isChecked)
        }

        getView()!!.findViewById<Button>(R.id.id_activity_unbound_device_confirm)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The count is scanned again at click time. For example, 501 ticked items shows
                // the toast and nothing is sent.
                if (getItemCounts().toInt() > 500) {
                    ToastUtils.longToast(AppContext.get(), "划拨机器最多500台")
                    return
                }
                // Format is quoted machine numbers joined by commas, for example 'A1','B2'.
                val machineNums = getMachineNumbers()
                LogUtils.d("unbound", machineNums)
                // The string is empty when no item is ticked, so the user is prompted to pick
                // devices.
                if (VerifyUtils.isNullOrEmpty(machineNums)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_allocation_devices)
                    return
                }
                // The target agent number comes from the intent extra read in init.
                mPresenter?.deviceAllocate(agentInfo?.agentNum, machineNums, posType, applyType, id)
            }
        })
    }

    override fun onItemClick(view: View?, position: Int, data: PosDevicesBean?) {
        // Toggles the flag in place, recounts over the whole list, then redraws every row.
        if (data != null) data.isCheck = !data.isCheck
        getView()!!.findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.text = resources.getString(R.string.text_unbound_check_counts, getItemCounts())
        mAdapter?.notifyDataSetChanged()
    }

    override fun onDevicesInfo(bean: List<PosDevicesBean>?, isRefresh: Boolean, isErr: Boolean) {
        // On failure a refresh empties the list and unchecks check-all, while a failed load-more
        // keeps the rows already loaded.
        if (isErr) {
            if (isRefresh) {
                getView()!!.findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.isChecked = false
                getView()!!.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(ArrayList())
            } else {
                // Undoes the increment made by the load-more listener.
                pageNo--
                getView()!!.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                getView()!!.findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.isChecked = false
                getView()!!.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(bean)
            } else {
                getView()!!.findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.finishLoadMore()
                // While check-all is on, items on the appended page arrive ticked, so the
                // selection stays complete. A successful load-more must deliver a non-null list
                // because of the !! below.
                if (getView()!!.findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.isChecked ?: false) {
                    for (i in bean!!) i.isCheck = true
                }
                mAdapter?.appendToList(bean)
            }
            // The label is recomputed after both success paths because a refresh clears the ticks
            // and an append may add ticks.
            getView()!!.findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.text = resources.getString(R.string.text_unbound_check_counts, getItemCounts())
        }
    }

    override fun onAllocateSuccess() {
        ToastUtils.longToast(AppContext.get(), R.string.text_allocation_success)
        // Unchecking fires the check-all listener, which clears the flags on the list that is
        // about to be reloaded.
        getView()!!.findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.isChecked = false
        getView()!!.findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.text = resources.getString(R.string.text_unbound_check_counts, "0")
        // Tells RxBus subscribers and the host activity that an allocation succeeded.
        RxBus.get().post("device_allot_success", true)
        activity?.setResult(Activity.RESULT_OK)
        // Reloads from page 0 and keeps the current filters, so allocated devices drop out of the
        // list.
        pageNo = 0
        mPresenter?.getUnboundDevices(pageNo, actId, manuNum, machineModel, source, posType, true, actName, startSN, endSN)
    }

    /**
     * Called by the host with new filters. It restarts at page 0 and requests a refresh with those
     * values.
     */
    fun setFragmentData(manuNum: String?, machineModel: String?, source: String?, actName: String?, startSN: String?, endSN: String?) {
        pageNo = 0
        this.manuNum = manuNum
        this.machineModel = machineModel
        this.source = source
        this.actName = actName
        this.startSN = startSN
        this.endSN = endSN
        this.mPresenter?.getUnboundDevices(pageNo, actId, manuNum, machineModel, source, posType, true, actName, startSN, endSN)
    }

    /**
     * Appends 'num', for each ticked item and then removes the trailing comma. For example, ticked
     * X and Y give "'X','Y'," which becomes "'X','Y'". It returns an empty string when no item is
     * ticked.
     */
    private fun getMachineNumbers(): String {
        val sb = StringBuilder()
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.getList())) {
            for (index in 0 until mAdapter?.getList()!!.size) {
                if (mAdapter!!.getList()[index].isCheck) {
                    sb.append("'").append(mAdapter!!.getList()[index].machineNum).append("',")
                }
            }
        }
        if (!VerifyUtils.isNullOrEmpty(sb.toString()))
            sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    /**
     * Does nothing when the list is empty, so the check-all label still changes but the count
     * label does not.
     */
    private fun isItemAllClick(flag: Boolean) {
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.getList())) {
            for (item in mAdapter?.getList()!!) {
                item.isCheck = flag
            }
            getView()!!.findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.text = resources.getString(R.string.text_unbound_check_counts, getItemCounts())
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns the count as text because it is used as the string format argument. The confirm
     * handler turns it back into a number with toInt.
     */
    private fun getItemCounts(): String {
        var n = 0
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.getList())) {
            for (i in 0 until mAdapter?.getList()!!.size) {
                if (mAdapter?.getList()!![i].isCheck) {
                    n++
                }
            }
        }
        return n.toString()
    }
}
