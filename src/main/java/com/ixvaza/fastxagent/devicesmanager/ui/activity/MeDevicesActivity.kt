/*
 * Shows a paged, filterable list of the agent's POS terminals and opens other screens from it. The
 * filter values are held in this activity's fields. The screen dialog, the search box, the search
 * button, pull-to-refresh, load-more and onRefresh each update those fields, set pageNo, and pass
 * every field to DevicesPresenter.getMeDevices. The presenter answers through onDevicesInfo, which
 * either replaces or appends the adapter's list according to the isRefresh flag. Until initData
 * creates mPresenter, every request call does nothing because of the safe call.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.common.widget.MeDevicesScreenDialog
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.devicesmanager.adapter.AgentDevicesAdapter
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.AgentPosDevicesBean
import com.ixvaza.fastxagent.devicesmanager.repository.bean.DevicesInfo
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult
import com.ixvaza.fastxagent.devicesmanager.view.MeDevicesIView
import kotlinx.android.synthetic.main.activity_me_devices.*

import java.lang.ref.WeakReference

class MeDevicesActivity : BaseActivity(),OnRecycleItemClickListener<AgentPosDevicesBean>,MeDevicesIView{

    //筛选条件的查询
    var pageNo = 0 //分页
    /**
     * Starts from the launching intent's "agentNum" extra and is later overwritten whenever the
     * screen dialog is confirmed.
     */
    var agentNum : String? = null
    var isbound : String? = null          // 是否绑定（筛选条件）
    var activate : String? = null         // 是否激活（筛选条件）
    var machineModel : String? = null     // 标准机具型号（筛选条件）
    var manuNum : String? = null   //编号
    /**
     * Set only from the search box text; confirming the dialog leaves it alone, so the keyword
     * stays in force across filter changes.
     */
    var machineNum : String? = null//关键字（筛选条件）
    var machineType : String? = null
    var actId : String? = null
    var standardStatuss : String? = null
    /**
     * Request code for RemoveSNActivity, matched again in onActivityResult.
     */
    private val REQUEST_REMOVE_SN = 10

    var mAdapter : AgentDevicesAdapter ?= null
    var mPresenter : DevicesPresenter ?= null
    var dialog : MeDevicesScreenDialog ?= null

    override fun layoutID(): Int = R.layout.activity_me_devices

    override fun initView() {
        isbound = intent.getStringExtra("isbound")
        agentNum = intent.getStringExtra("agentNum")
        setCenterTitle(R.string.text_me_terminal)
        setRightTextView(R.string.text_screen)
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = AgentDevicesAdapter(this)
        id_activity_me_devices_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_me_devices_recycler_view?.adapter = mAdapter

        // The dialog is seeded with the agentNum and isbound values from the intent. On confirm it
        // resets paging to the first page and copies in all eight filter values, including any
        // nulls the dialog passes.
        dialog = MeDevicesScreenDialog(this,agentNum,isbound).setScreenListener(object : MeDevicesScreenDialog.OnMeDevicesScreenListener{
            override fun onConfirmSelect(actId: String?, isbound: String?, activate: String?, standardStatuss: String?, agentNum: String?, manuNum: String?, machineModel: String?, machineType: String?) {
                pageNo = 0
                this@MeDevicesActivity.actId = actId
                this@MeDevicesActivity.isbound = isbound
                this@MeDevicesActivity.activate = activate
                this@MeDevicesActivity.standardStatuss = standardStatuss
                this@MeDevicesActivity.agentNum = agentNum
                this@MeDevicesActivity.manuNum = manuNum
                this@MeDevicesActivity.machineModel = machineModel
                this@MeDevicesActivity.machineType = machineType
                // The final true marks this as a refresh, so onDevicesInfo replaces the list
                // rather than appending to it.
                mPresenter?.getMeDevices(pageNo, this@MeDevicesActivity.actId, this@MeDevicesActivity.agentNum ,this@MeDevicesActivity.isbound, this@MeDevicesActivity.activate, this@MeDevicesActivity.machineModel, this@MeDevicesActivity.manuNum, this@MeDevicesActivity.machineNum, this@MeDevicesActivity.machineType ,this@MeDevicesActivity.standardStatuss ,true)
            }
        })
    }

    override fun initListener() {
        setBtnRightListener(View.OnClickListener {
            dialog?.show()
        })
        // The lambda returns true for every editor action, so all of them are consumed, but only
        // IME_ACTION_SEARCH starts a query.
        id_activity_search_key_content?.setOnEditorActionListener { v, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                pageNo = 0
                // If the view or its text is null, machineNum becomes null and the keyword filter
                // is cleared.
                machineNum = v?.text?.toString()
                mPresenter?.getMeDevices(pageNo, this@MeDevicesActivity.actId, agentNum, this@MeDevicesActivity.isbound, this@MeDevicesActivity.activate, this@MeDevicesActivity.machineModel, this@MeDevicesActivity.manuNum ,this@MeDevicesActivity.machineNum ,this@MeDevicesActivity.machineType ,this@MeDevicesActivity.standardStatuss ,true)
            }
            true}
        id_activity_search_btn?.setOnClickListener {
            pageNo = 0
            machineNum = id_activity_search_key_content?.text?.toString()
            mPresenter?.getMeDevices(pageNo, this@MeDevicesActivity.actId, agentNum, this@MeDevicesActivity.isbound, this@MeDevicesActivity.activate, this@MeDevicesActivity.machineModel, this@MeDevicesActivity.manuNum ,this@MeDevicesActivity.machineNum ,this@MeDevicesActivity.machineType , this@MeDevicesActivity.standardStatuss , true)
        }
        id_activity_me_devices_smart_refresh_layout?.setOnLoadMoreListener {
            // The page is advanced before the request is made. For example, after page 0 has been
            // shown, pageNo becomes 1; if that page comes back empty, onDevicesInfo puts it back
            // to 0, so the next load-more asks for page 1 again.
            this.pageNo++
            mPresenter?.getMeDevices(pageNo, this@MeDevicesActivity.actId, agentNum, this@MeDevicesActivity.isbound, this@MeDevicesActivity.activate, this@MeDevicesActivity.machineModel, this@MeDevicesActivity.manuNum ,this@MeDevicesActivity.machineNum ,this@MeDevicesActivity.machineType , this@MeDevicesActivity.standardStatuss , false)
        }
        id_activity_me_devices_smart_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getMeDevices(pageNo, this@MeDevicesActivity.actId, agentNum, this@MeDevicesActivity.isbound, this@MeDevicesActivity.activate, this@MeDevicesActivity.machineModel, this@MeDevicesActivity.manuNum ,this@MeDevicesActivity.machineNum ,this@MeDevicesActivity.machineType , this@MeDevicesActivity.standardStatuss , true)
        }
    }

    override fun initData() {
        mPresenter = DevicesPresenter(this,WeakReference(this))
        // The first load uses page 0 with only agentNum and isbound taken from the intent; every
        // other filter is still null.
        mPresenter?.getMeDevices(pageNo, this@MeDevicesActivity.actId, agentNum, this@MeDevicesActivity.isbound, this@MeDevicesActivity.activate, this@MeDevicesActivity.machineModel, this@MeDevicesActivity.manuNum ,this@MeDevicesActivity.machineNum ,this@MeDevicesActivity.machineType , this@MeDevicesActivity.standardStatuss , true)
        // mPresenter cannot be null here because it was assigned two lines above. It is registered
        // only after the first request has been issued.
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Reloads the list from page 0 and keeps the current filters and keyword.
     */
    override fun onRefresh() {
        pageNo = 0
        mPresenter?.getMeDevices(pageNo, this@MeDevicesActivity.actId, agentNum, this@MeDevicesActivity.isbound, this@MeDevicesActivity.activate, this@MeDevicesActivity.machineModel, this@MeDevicesActivity.manuNum ,this@MeDevicesActivity.machineNum ,this@MeDevicesActivity.machineType , this@MeDevicesActivity.standardStatuss , true)
    }

    /**
     * isNull decides between the empty-result path and the data path. isRefresh decides whether
     * the refresh indicator or the load-more indicator is finished.
     */
    override fun onDevicesInfo(list: List<AgentPosDevicesBean>?, isRefresh: Boolean, isNull: Boolean) {
        if(isNull){
            if(isRefresh){
                id_activity_me_devices_smart_refresh_layout?.finishRefresh()
                // An empty refresh clears the list with a new empty list, so rows from the earlier
                // filter are not left on screen.
                mAdapter?.replace(arrayListOf())
            }else{
                // This undoes the increment made by the load-more listener, so the page number
                // stays on the last page that actually loaded.
                pageNo--
                id_activity_me_devices_smart_refresh_layout?.finishLoadMore()
            }
        }else{
            if(isRefresh){
                id_activity_me_devices_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(list)
            }else{
                id_activity_me_devices_smart_refresh_layout?.finishLoadMore()
                mAdapter?.appendToList(list)
            }
        }
    }

    override fun onItemClick(view: View?, type: Int, data: AgentPosDevicesBean?) {
        // Only items whose isBound is the string "1" open the unbind screen. A null item or any
        // other value is ignored.
        if(data?.isBound == "1"){
            val intent = Intent(this@MeDevicesActivity,RemoveSNActivity::class.java)
            intent.putExtra("mData",data)
            startActivityForResult(intent,REQUEST_REMOVE_SN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode){
            Activity.RESULT_OK -> when(requestCode){
                REQUEST_REMOVE_SN -> {
                }
            }
        }
    }

    /**
     * Opens DevicesDetailsActivity and passes the DevicesInfo under the "data" extra.
     */
    override fun onDevicesInfoDetails(data: DevicesInfo?) {//老版详情

        val intent = Intent(this,DevicesDetailsActivity::class.java)
        intent.putExtra("data",data)
        startActivity(intent)
    }

    /**
     * The overload for DevicesInfoDetailsResult.Data opens DevicesDetailsActivityNew, using the
     * same "data" extra key.
     */
    override fun onDevicesInfoDetails(data: DevicesInfoDetailsResult.Data?) {//新版详情
        val intent = Intent(this,DevicesDetailsActivityNew::class.java)
        intent.putExtra("data",data)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy, and the safe call skips it if initData never created
        // the presenter.
        mPresenter?.unObservable()
    }

}
