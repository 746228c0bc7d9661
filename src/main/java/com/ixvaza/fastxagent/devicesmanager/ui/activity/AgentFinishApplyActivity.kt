/*
 * Lists agents for the applyType passed in the launching intent, paging and searching through
 * AgentManagerPresenter.getFinishApply. The search box, search button, pull-to-refresh and
 * load-more all share pageNo and agentName. A false flag appends the response to the list, and
 * true replaces it. Tapping an agent opens UnboundDevicesManagerActivity with that agent's
 * details, and a RESULT_OK reply reloads page 0. Listeners call mPresenter through ?., so they
 * send nothing until initData has created the presenter.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.adapter.AgentListAdapterNew
import com.ixvaza.fastxagent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo
import com.ixvaza.fastxagent.agentmanager.repository.bean.NextAgentInfo
import com.ixvaza.fastxagent.agentmanager.view.AgentListNewIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_agent_next_list.*

import java.lang.ref.WeakReference

class AgentFinishApplyActivity : BaseActivity(), OnRecycleItemClickListener<AgentInfo>, AgentListNewIView {

    override fun layoutID() = R.layout.activity_agent_next_list

    var mAdapter: AgentListAdapterNew? = null
    var mPresenter: AgentManagerPresenter? = null
    var pageNo: Int = 0
    /**
     * Search text reused by load-more, refresh and the reload after a result. It is sent as typed,
     * so an empty box sends an empty string rather than null.
     */
    var agentName: String? = null
    /**
     * Read from the intent extra "applyType", then passed to the adapter and to every request. The
     * value "0" switches onItemClick to the x-prefixed agent fields.
     */
    var applyType: String? = ""
    /**
     * Request code that onActivityResult checks before it reloads the list.
     */
    val REQUEST_CODE_BOUND_DEVICES: Int = 2

    override fun initView() {
        setCenterTitle(R.string.text_allocation_select_agent)
        setLeftImageView(R.drawable.icon_nav_back)
        val intent = getIntent()
        applyType = intent?.getStringExtra("applyType")

        mAdapter = AgentListAdapterNew(this)
        // The !! requires the launching intent to carry "applyType"; without it this line throws
        // and the screen never builds.
        mAdapter?.setType(applyType!!)

        id_activity_agent_list_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_agent_list_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        id_activity_agent_search_key_content?.setOnEditorActionListener { view, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 0
                agentName = view?.text?.toString()
                mPresenter?.getFinishApply(pageNo, agentName, applyType, true)

            }
            true
        }
        id_activity_agent_search_btn?.setOnClickListener {
            pageNo = 0
            agentName = id_activity_agent_search_key_content?.text?.toString()
            mPresenter?.getFinishApply(pageNo, agentName, applyType, true)
        }
        id_activity_agent_list_smart_refresh_layout?.setOnLoadMoreListener {
            pageNo += 1
            mPresenter?.getFinishApply(pageNo, agentName, applyType, false)
        }
        // Unlike search, refresh keeps the last agentName, so a filtered list stays filtered after
        // a pull.
        id_activity_agent_list_smart_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getFinishApply(pageNo, agentName, applyType, true)
        }
    }

    override fun initData() {
        mPresenter = AgentManagerPresenter(this, WeakReference(this))
        // The first page is requested directly with the refresh flag, so onAgentList replaces the
        // list.
        mPresenter?.getFinishApply(pageNo, agentName, applyType, true)
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Follows the same rules as the list screen's onGetList. An empty refresh clears the adapter,
     * and an empty load-more steps pageNo back so the next pull asks for the same page again.
     */
    override fun onAgentList(list: MutableList<AgentInfo>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (isRefresh) {
                id_activity_agent_list_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(arrayListOf())
            } else {
                pageNo--
                id_activity_agent_list_smart_refresh_layout?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                id_activity_agent_list_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(list)
            } else {
                id_activity_agent_list_smart_refresh_layout.finishLoadMore()
                mAdapter?.appendToList(list)
            }
        }
    }

    override fun onItemClick(view: View?, position: Int, data: AgentInfo?) {
        val intent = Intent(this, UnboundDevicesManagerActivity::class.java)
        val agentInfo = NextAgentInfo()
        // With applyType "0" the x-prefixed number and name are forwarded. Any other value,
        // including null, uses agentNum and agentName.
        agentInfo.agentNum = if (applyType == "0") data?.xAgentNum else data?.agentNum
        agentInfo.agentName = if (applyType == "0") data?.xAgentName else data?.agentName
        intent.putExtra("agentInfo", agentInfo)
        intent.putExtra("applyType", applyType)
        intent.putExtra("id", data?.id)
        intent.putExtra("posType", data?.posType)
        startActivityForResult(intent, REQUEST_CODE_BOUND_DEVICES)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_BOUND_DEVICES){
            // After a successful return, reloads page 0 with the current search text so the list
            // reflects any changes.
            pageNo = 0
            mPresenter?.getFinishApply(pageNo, agentName, applyType, true)
        }
    }

}
