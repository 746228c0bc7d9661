/*
 * Lists subordinate agents for device management, or for choosing an allocation target when
 * started with the "isbound" extra equal to "3". It overrides the BaseActivity hooks initView,
 * initListener, initData and layoutID. Searching by name, pull-to-refresh and load-more all go
 * through AgentManagerPresenter.getAgentList, using the shared pageNo and agentName fields. The
 * presenter replies in onAgentList. Unless in "3" mode, a refreshed list gets the logged-in agent
 * prepended, and a tap on a row opens a different device screen depending on the mode.
 */
package com.ixvaza.fastxagent.agentmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.adapter.AgentListAdapter
import com.ixvaza.fastxagent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.fastxagent.agentmanager.repository.bean.NextAgentInfo
import com.ixvaza.fastxagent.agentmanager.view.AgentListIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.devicesmanager.ui.activity.MeDevicesActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.UnboundDevicesManagerActivity
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference

import java.io.Serializable
import java.lang.ref.WeakReference

class AgentNextListActivity : BaseActivity(), OnRecycleItemClickListener<NextAgentInfo>, AgentListIView {

    var mPresenter: AgentManagerPresenter? = null
    var mAdapter: AgentListAdapter? = null

    var pageNo: Int = 0
    /**
     * The "0" default is overwritten in initView by getStringExtra, which gives null when the
     * extra is missing. Null is neither "3" nor "0"/"1", so it behaves like plain device-manager
     * mode, with no isbound forwarded.
     */
    var isBound: String? = "0"
    /**
     * Last submitted search text. It is kept for later refresh and load-more requests until
     * another search replaces it.
     */
    var agentName: String? = null

    override fun initView() {

        isBound = intent.getStringExtra("isbound")
        if (isBound == "3") {
            setCenterTitle(R.string.text_allocation_select_agent)
        } else {
            setCenterTitle(R.string.text_devices_manager)
        }

        setLeftImageView(R.drawable.icon_nav_back)

        mAdapter = AgentListAdapter(this)

        findViewById<RecyclerView>(R.id.id_activity_agent_list_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_agent_list_recycler_view)?.adapter = mAdapter
    }

    override fun initListener() {
        findViewById<EditText>(R.id.id_activity_agent_search_key_content)?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action starts a query, but true is returned for every
                // action, so no editor action is passed on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 0
                    agentName = view?.text?.toString()
                    mPresenter?.getAgentList(pageNo, agentName, true)
                }
                return true
            }
        })

        findViewById<ImageView>(R.id.id_activity_agent_search_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                pageNo = 0
                // Reads the current text from the same field the keyboard search uses, so both
                // entry points behave the same.
                agentName = findViewById<EditText>(R.id.id_activity_agent_search_key_content)?.text?.toString()
                mPresenter?.getAgentList(pageNo, agentName, true)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refresh: RefreshLayout) {
                // As in the list screen, the increment is undone in onAgentList if this page comes
                // back empty.
                pageNo++
                mPresenter?.getAgentList(pageNo, agentName, false)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refresh: RefreshLayout) {
                pageNo = 0
                mPresenter?.getAgentList(pageNo, agentName, true)
            }
        })
    }

    override fun initData() {
        mPresenter = AgentManagerPresenter(this, WeakReference<AgentListIView>(this))
        mPresenter?.getAgentList(pageNo, agentName, true)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun layoutID(): Int {
        return R.layout.activity_agent_next_list
    }

    override fun onAgentList(agents: MutableList<NextAgentInfo>?, isRefresh: Boolean, isNull: Boolean) {
        // Entry for the logged-in agent, shown first unless picking an allocation target
        var info: NextAgentInfo = NextAgentInfo()
        info.agentName = UserPreference.getUser()?.agentName
        info.agentNum = UserPreference.getUser()?.objNo

        if (isNull) {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.finishRefresh()
                // Even when the result is empty, a non-null list still gets the own-agent entry,
                // so after a refresh the user can always pick themselves. In "3" mode or with a
                // null list, nothing is inserted.
                if (isBound != "3" && agents != null) {
                    agents.add(0, info)
                }
                mAdapter?.replace(agents)
            } else {
                // Steps back from the empty page, so the next load-more asks for the same index
                // again.
                pageNo--
                findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }

        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout)?.finishRefresh()
            // Inserted only on refresh, at index 0, so the own entry appears once at the top and
            // never between appended pages.
            if (isBound != "3" && agents != null) {
                agents.add(0, info)
            }
            mAdapter?.replace(agents)
        } else {
            findViewById<SmartRefreshLayout>(R.id.id_activity_agent_list_smart_refresh_layout).finishLoadMore()
            mAdapter?.appendToList(agents)
        }
    }

    override fun onItemClick(view: View?, position: Int, data: NextAgentInfo?) {
        var intent: Intent
        // In allocation mode the whole NextAgentInfo is passed as a Serializable under
        // "agentInfo". Otherwise only agentNum is sent, and isbound is forwarded only when it is
        // "0" or "1".
        if (isBound == "3") {
            intent = Intent(this, UnboundDevicesManagerActivity::class.java)
            intent.putExtra("agentInfo", data as Serializable?)
        } else {
            intent = Intent(this, MeDevicesActivity::class.java)
            intent.putExtra("agentNum", data?.agentNum)
            if (isBound == "0" || isBound == "1") {
                intent.putExtra("isbound", isBound)
            }
        }
        startActivity(intent)
    }
}
