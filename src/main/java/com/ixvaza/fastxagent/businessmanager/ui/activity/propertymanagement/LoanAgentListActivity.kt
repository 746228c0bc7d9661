/*
 * Shows a searchable, paged list of agents and acts on the agent the user taps. The "payerType"
 * extra picks the mode. With "1" it opens AllRecordActivity for the tapped agent. Otherwise it
 * returns the agent's name and number as this screen's result. Search, pull-to-refresh and
 * load-more all share pageNo and agentName. onAgentList uses isRefresh to replace or append rows.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.adapter.AgentListAdapter
import com.ixvaza.fastxagent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.fastxagent.agentmanager.repository.bean.NextAgentInfo
import com.ixvaza.fastxagent.agentmanager.view.AgentListIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_agent_next_list.*

import java.lang.ref.WeakReference
import java.util.ArrayList

class LoanAgentListActivity : BaseActivity(), OnRecycleItemClickListener<NextAgentInfo>, AgentListIView {

    var mAdapter: AgentListAdapter? = null

    //性质
    private var payerType: String? = null

    var mPresenter: AgentManagerPresenter? = null
    /**
     * Last search keyword. Refresh and load-more reuse it, so paging stays on the same filter.
     */
    var agentName: String? = null
    /**
     * Page index starting at 0. It is reset to 0 by search and refresh and raised by load-more.
     */
    var pageNo: Int = 0

    override fun layoutID(): Int {
        return R.layout.activity_agent_next_list
    }

    override fun initView() {
        // A missing extra becomes "", which takes the non-"1" branch here and in onItemClick.
        payerType = intent.getStringExtra("payerType") ?: ""
        if (payerType == "1"){       //查询全部代理商
            setCenterTitle("选择代理")
        } else {
            setCenterTitle(R.string.text_allocation_select_agent)
        }
        setLeftImageView(R.drawable.icon_nav_back)

        mAdapter = AgentListAdapter(this)
        id_activity_agent_list_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_agent_list_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        id_activity_agent_search_key_content?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action triggers a query. Returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 0
                    agentName = v?.text?.toString()
                    mPresenter?.getAgentList(pageNo, agentName, true)
                }
                return true
            }
        })

        id_activity_agent_search_btn?.setOnClickListener {
            pageNo = 0
            agentName = id_activity_agent_search_key_content?.text?.toString()
            mPresenter?.getAgentList(pageNo, agentName, true)
        }

        id_activity_agent_list_smart_refresh_layout?.setOnLoadMoreListener { it ->
            pageNo++
            mPresenter?.getAgentList(pageNo, agentName, false)
        }
        id_activity_agent_list_smart_refresh_layout?.setOnRefreshListener { it ->
            pageNo = 0
            mPresenter?.getAgentList(pageNo, agentName, true)
        }
    }

    override fun initData() {
        mPresenter = AgentManagerPresenter(this, WeakReference(this))
        mPresenter?.getAgentList(pageNo, agentName, true)

        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * An empty refresh clears the list. An empty load-more undoes its pageNo increment, so going
     * from 2 to 3 and getting nothing puts it back to 2, and the next load-more asks for page 3
     * again.
     */
    override fun onAgentList(list: MutableList<NextAgentInfo>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (isRefresh) {
                id_activity_agent_list_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(ArrayList())
            } else {
                pageNo--
                id_activity_agent_list_smart_refresh_layout?.finishLoadMore()
            }
            return
        }
        if (isRefresh) {
            id_activity_agent_list_smart_refresh_layout?.finishRefresh()
            mAdapter?.replace(list)
        } else {
            id_activity_agent_list_smart_refresh_layout.finishLoadMore()
            mAdapter?.appendToList(list)
        }
    }

    override fun onItemClick(view: View?, position: Int, data: NextAgentInfo?) {
        // In mode "1" this screen stays open under AllRecordActivity. The extras carry payerType
        // "1" and the tapped agent's number and name.
        if (payerType == "1"){  //查询全部代理商
            startActivity(Intent(this,AllRecordActivity::class.java).
                    putExtra("payerType","1").putExtra("xAgentNum",data?.agentNum).putExtra("xAgentName",data?.agentName))
        } else {
            // The caller reads "agentName" and "agentNum". They are null if the tapped item is
            // null.
            val intent = Intent()
            intent.putExtra("agentName", data?.agentName)
            intent.putExtra("agentNum", data?.agentNum)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
