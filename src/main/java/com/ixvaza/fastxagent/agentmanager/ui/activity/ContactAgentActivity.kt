/*
 * Shows a paged list of agents that can be refreshed or extended, and lets the user mark an agent
 * as contacted and phone them. Pull-to-refresh resets pageNo to 0 and load-more increments it;
 * both ask the presenter for that page, and onAgentList either replaces or appends the adapter
 * contents. Tapping an item sends a set request for its id, and onSetSuccess then flags the
 * remembered item as read. Tapping the phone view also needs CALL_PHONE permission, so the
 * confirm-call dialog opens either at once or later from onRequestPermissionsResult. onCreate runs
 * initView, initListener and initData in that order, so the adapter and listeners exist before
 * initData starts the first refresh.
 */
package com.ixvaza.fastxagent.agentmanager.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.adapter.ContactAgentAdapter
import com.ixvaza.fastxagent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.ContactAgentRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ContactAgentInfoResponse
import com.ixvaza.fastxagent.agentmanager.view.ContactAgentIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.ActivityManager
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * 联系代理商
 */
class ContactAgentActivity : RxAppCompatActivity(), OnRecycleItemClickListener<ContactAgentInfoResponse.Data>, ContactAgentIView {

    var mAdapter:ContactAgentAdapter? = null

    var mPresenter: AgentManagerPresenter? = null

    /**
     * Page index of the last request. For example, a refresh sets it to 0 and two load-mores raise
     * it to 2; if the second load-more returns nothing, onAgentList lowers it back to 1 so the
     * next load-more asks for page 2 again.
     */
    var pageNo = 0

    private val PERMISSION_CALL_PHONE = 101
    /**
     * phoneEn and agentData keep the last tapped item so the permission callback and onSetSuccess
     * can use it after the asynchronous result arrives.
     */
    private var phoneEn:String? = null
    private var agentData:ContactAgentInfoResponse.Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutID())
        initView()
        initListener()
        initData()
    }
    
    fun layoutID(): Int {
        return R.layout.activity_contact_agent
    }

     fun initView() {
         ActivityManager.getInstance().addActivity(this@ContactAgentActivity)
         StatusBarUtils.transportStatus(this@ContactAgentActivity, resources.getColor(R.color.transparent))

         mAdapter = ContactAgentAdapter(this)
         findViewById<RecyclerView>(R.id.id_contact_agent_rv_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
         findViewById<RecyclerView>(R.id.id_contact_agent_rv_view)?.adapter = mAdapter


    }

     fun initListener() {
         findViewById<ImageView>(R.id.id_back_img)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
         })

         findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageNo ++
                mPresenter?.getIntentionInfo(pageNo, false)
            }
         })
         findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                pageNo = 0
                mPresenter?.getIntentionInfo(pageNo, true)
            }
        })

    }

     fun initData() {
        mPresenter = AgentManagerPresenter(this, WeakReference(this))
        // The presenter is created on the line above, so the load callback triggered by
        // autoRefresh always has a presenter to call.
        findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.autoRefresh()
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onItemClick(view: View?, position: Int, data: ContactAgentInfoResponse.Data?) {

        // A set request is sent for every tap on the item, not only for taps on the phone view.
        var request = ContactAgentRequest()
        request.id = data?.id
        mPresenter?.setIntentionInfo(request)
        agentData = data

        if (view?.id == R.id.id_item_agent_manager_phone) {
            phoneEn = data?.phoneEn
            // The dialog opens only if permission was already granted. Otherwise the system prompt
            // starts, this toast is shown, and the dialog is left to onRequestPermissionsResult.
            if (requestPermission()) CenterDialog.callPhoneDialog(this, phoneEn, "确认拨打电话吗？")
            else ToastUtils.longToast(AppContext.get(), this.getString(R.string.text_please_call_phone_power))
        }

    }

    /**
     * Returns true only when CALL_PHONE is already held. When it is denied, it launches the
     * request with code PERMISSION_CALL_PHONE and returns false.
     */
    private fun requestPermission():Boolean{
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            when(requestCode){
                // Only one permission is requested under this code, so only the first result is
                // checked. The dialog uses phoneEn as it was when the request started.
                PERMISSION_CALL_PHONE -> {
                    // 判断授权请求
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //执行相应的操作去
                        CenterDialog.callPhoneDialog(this, phoneEn, "确认拨打电话吗？")
                    }
                }
            }
        } catch (e:Exception) {}
    }

    override fun onSetSuccess() {
        // Changes the read flag on the item remembered by onItemClick and redraws the whole list
        // to show it.
        agentData?.read = "1"
        mAdapter?.notifyDataSetChanged()
    }

    override fun onAgentList(mList: List<ContactAgentInfoResponse.Data>?, isRefresh: Boolean, isNull: Boolean) {
        // If a refresh returns no data, the list is cleared. If a load-more returns no data, the
        // pageNo increment is undone. In both cases the matching refresh or load-more indicator is
        // stopped.
        if (isNull) {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(ArrayList())
            } else {
                pageNo --
                findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMore()
            }
            return
        } else {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(mList)
            } else {
                findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout).finishLoadMore()
                mAdapter?.appendToList(mList)
            }
        }
    }


}
