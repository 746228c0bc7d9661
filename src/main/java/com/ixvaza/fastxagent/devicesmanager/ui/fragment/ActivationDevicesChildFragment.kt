/*
 * Shows a paged, filterable list of activation devices for one type, loaded through
 * DevicesPresenter and drawn by ActivationDevicesAdapter inside a SmartRefreshLayout. newInstance
 * puts the type into the arguments, onCreate reads it back, and init then builds the presenter,
 * adapter and listeners, so init must run after onCreate. The filter fields and pageNo are shared
 * state: the filter dialog and pull-to-refresh reset pageNo to 0 and ask for a refresh, and
 * load-more increments it. Results come back through onActivationDevices and onCounts; a refresh
 * replaces the list, load-more appends to it, and an empty load-more rolls pageNo back.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.common.widget.CommonScreenDialog
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.devicesmanager.adapter.ActivationDevicesAdapter
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.ActivationDevices
import com.ixvaza.fastxagent.devicesmanager.view.ActivationDevicesIView
import java.lang.ref.WeakReference

class ActivationDevicesChildFragment : BaseFragment(), ActivationDevicesIView {

    /**
     * Created in init, so the safe calls in the result callbacks do nothing before init has run.
     */
    private var mAdapter : ActivationDevicesAdapter ?= null

    /** 设备管理接口类 */
    var mPresenter: DevicesPresenter?=null
    /**
     * 类型
     */
    var type : Int? = 0
    /**
     * 页码
     */
    var pageNo : Int = 0
    /**
     * 机身号
     */
    var machineNum : String?=null
    /**
     * 开始时间
     */
    var startDate : String?=null
    /**
     * 结束时间
     */
    var endDate : String?=null
    /**
     * 代理商编号
     */
    var agentNum : String?=null
    /**
     * 活动名称
     */
    var actName : String?=null
    companion object{
        /**
         * The type is stored under the key "type", the same key onCreate reads.
         */
        fun newInstance(type: Int): ActivationDevicesChildFragment {
            val fragment = ActivationDevicesChildFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type")
    }

    override fun init(view: View?) {
        // The presenter gets the fragment both directly and as a WeakReference, and is then
        // registered so it receives this fragment's lifecycle events.
        mPresenter = DevicesPresenter(this , WeakReference(this))
        lifecycle.addObserver(mPresenter ?: throw NullPointerException())
        mAdapter = ActivationDevicesAdapter(type)
        // Uses this.view rather than the parameter, so the fragment's view must already exist or
        // the !! throws.
        this.view!!.findViewById<RecyclerView>(R.id.id_fragment_activation_devices_recycler_view)?.layoutManager = LinearLayoutManager(mActivity , LinearLayoutManager.VERTICAL , false )
        this.view!!.findViewById<RecyclerView>(R.id.id_fragment_activation_devices_recycler_view)?.adapter = mAdapter
        initListener()
    }

    fun initListener() {
        //打开筛选弹框
        this.view!!.findViewById<ImageView>(R.id.id_activity_activation_devices_screen_icon)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Type 0 opens dialog type 4 and any other type, null included, opens type 3.
                CommonScreenDialog(mActivity).setDialogType(if (type == 0) 4 else 3).setScreenListener(object : CommonScreenDialog.OnCommonScreenListener() {
                    override fun onConfirmSelect(startTime: String, stopTime: String, devicesSn: String) {
                        // Resetting to page 0 with isRefresh true makes the filtered result
                        // replace the list rather than append to it.
                        pageNo = 0
                        this@ActivationDevicesChildFragment.startDate = startTime
                        this@ActivationDevicesChildFragment.endDate = stopTime
                        this@ActivationDevicesChildFragment.machineNum = devicesSn
                        // agentNum and actName keep whatever values earlier filters or refreshes
                        // left in them.
                        mPresenter?.getActivationDevices(type,pageNo,machineNum,startDate,endDate,agentNum,actName,true)
                    }
                    override fun onConfirmSelect(startTime: String, stopTime: String, agentNum: String, activityName: String) {
                        pageNo = 0
                        this@ActivationDevicesChildFragment.startDate = startTime
                        this@ActivationDevicesChildFragment.endDate = stopTime
                        this@ActivationDevicesChildFragment.agentNum = agentNum
                        this@ActivationDevicesChildFragment.actName = activityName
                        // Here agentNum and activityName are the callback parameters, equal to the
                        // fields just set; machineNum keeps its earlier value.
                        mPresenter?.getActivationDevices(type,pageNo,machineNum,startDate,endDate,agentNum,activityName,true)
                    }
                }).show()
            }
        })

        this.view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Raised before the request; if that page comes back empty, onActivationDevices
                // lowers it again, so page 2 becomes 3 and then returns to 2.
                pageNo += 1
                mPresenter?.getActivationDevices(type,pageNo,machineNum,startDate,endDate,agentNum,actName,false)
            }
        })

        this.view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                pageNo = 0
                // Pull-to-refresh drops every filter, leaving empty strings rather than null, and
                // reloads the first unfiltered page.
                startDate = ""
                endDate = ""
                agentNum = ""
                actName = ""
                machineNum = ""
                mPresenter?.getActivationDevices(type,pageNo,machineNum,startDate,endDate,agentNum,actName,true)
            }
        })
    }

    override fun data() {
        // Only when the fragment is visible and isInitial is set does it mark itself as visible to
        // the user.
        if (!isVisible || !isInitial) return
        setUserVisibleHint(true)
    }

    override fun layoutID(): Int =  R.layout.fragment_child_activation_devices

    override fun lazyLoad() {
        // Restarts at page 0 with the current filters as a refresh, so the list is replaced.
        if (!isInitial || !isVisible) return
        pageNo = 0
        mPresenter?.getActivationDevices(type,pageNo,machineNum,startDate,endDate,agentNum,actName,true)
    }

    override fun onCounts(counts: String) {
        // The count string is put into the text_activation_devices_counts format resource.
        this.view!!.findViewById<TextView>(R.id.id_activation_devices_counts)?.text = resources.getString(R.string.text_activation_devices_counts , counts)
    }

    override fun onActivationDevices(list: List<ActivationDevices>?, isRefresh: Boolean, isNull: Boolean) {
        // An empty result ignores the list: a refresh stops the spinner and clears the adapter,
        // and a load-more only stops loading.
        if (isNull){
            if (isRefresh){
                this.view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(ArrayList())
            }else {
                // The rollback means the next load-more asks for the same page number again.
                pageNo -- ;this.view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }
        // Non-empty data replaces the list on a refresh and is appended after a load-more.
        if (isRefresh){
            this.view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishRefresh()
            mAdapter?.replace(list)
        }else {
            this.view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishLoadMore()
            mAdapter?.appendToList(list)
        }
    }
}
