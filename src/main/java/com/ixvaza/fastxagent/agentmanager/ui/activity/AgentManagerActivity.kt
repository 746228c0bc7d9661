/*
 * Shows a paged list of agents plus two summary counts, with pull-to-refresh, load-more and an
 * optional date-range filter. The activity owns the paging state (pageNo, startDate, endDate) and
 * passes all of it to AgentManagerPresenter.getAgentManager on every request. The presenter
 * answers through the AgentManagerIView callbacks onAgentList and onAgentStatistics. The isRefresh
 * flag sent with each request comes back in onAgentList and decides whether the adapter's contents
 * are replaced or appended to. The presenter is created in initData, added as a lifecycle observer
 * there, and told to unObservable in onDestroy.
 */
package com.ixvaza.fastxagent.agentmanager.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.adapter.AgentManagerAdapter
import com.ixvaza.fastxagent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo
import com.ixvaza.fastxagent.agentmanager.view.AgentManagerIView
import com.ixvaza.fastxagent.common.widget.CommonScreenDialog
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.ActivityManager
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.uikit.widget.SmallSimplePopWindow

import java.lang.ref.WeakReference

class AgentManagerActivity : RxAppCompatActivity(), OnRecycleItemClickListener<AgentInfo>, AgentManagerIView {

    /**
     * Created in initData, so it is null while initView and initListener run; the listeners use ?.
     * and any that fire before initData do nothing.
     */
    var mPresenter: AgentManagerPresenter? = null
    var mAdapter: AgentManagerAdapter? = null

    /**
     * Zero-based page index of the last page requested. Refresh and filter reset it to 0,
     * load-more increments it before requesting, and an empty load-more result steps it back.
     */
    var pageNo: Int = 0
    /**
     * Together with endDate, stays null until the filter dialog is confirmed. After that the range
     * is kept and sent with every later refresh and load-more.
     */
    var startDate: String? = null
    var endDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutID())
        initView()
        initListener()
        initData()
    }

    fun initView() {
        // Registers this activity with the app-wide ActivityManager list.
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.transportStatus(this, getResources().getColor(R.color.transparent))

        mAdapter = AgentManagerAdapter(this)

        findViewById<RecyclerView>(R.id.id_activity_agent_manager_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_agent_manager_recycler_view)?.adapter = mAdapter
    }

    fun initListener() {
        findViewById<RelativeLayout>(R.id.id_activity_agent_manager_title_left_layout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        // Increments first so the request asks for the next page. If that page comes back empty,
        // onAgentList undoes the increment.
        findViewById<SmartRefreshLayout>(R.id.id_activity_agent_manager_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageNo ++
                mPresenter?.getAgentManager(pageNo, startDate, endDate, false)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.id_activity_agent_manager_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageNo = 0
                mPresenter?.getAgentManager(pageNo, startDate, endDate, true)
            }

        })

        findViewById<ImageView>(R.id.id_activity_agent_manager_more)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Builds a new popup on each tap of the more icon. Position 0 opens
                // AddAgentActivity, and any other position opens the date-range filter dialog.
                var smallPopWindow: SmallSimplePopWindow = SmallSimplePopWindow(this@AgentManagerActivity)
                var arrays: ArrayList<String> = ArrayList()
                arrays.add("新增")
                arrays.add("筛选")
                smallPopWindow.setData(arrays)
                smallPopWindow.showPopWindow(findViewById<ImageView>(R.id.id_activity_agent_manager_more), true)
                smallPopWindow.setOnItemClickListener(object : SmallSimplePopWindow.ItemClickListener{
                    override fun onItemClick(position: Int) {
                        if (position == 0) {
                            var intent: Intent = Intent(this@AgentManagerActivity, AddAgentActivity::class.java)
                            startActivity(intent)
                        } else {
                            //筛选
                            CommonScreenDialog(this@AgentManagerActivity).setScreenListener(object : CommonScreenDialog.OnCommonScreenListener() {
                                // A new range restarts at page 0 with isRefresh true, so rows
                                // loaded under the old range are replaced and not mixed with the
                                // new ones.
                                override fun onConfirmSelect(startTime: String?, stopTime: String?) {
                                    startDate = startTime
                                    endDate = stopTime
                                    pageNo = 0
                                    mPresenter?.getAgentManager(pageNo, startDate, endDate, true)
                                }
                            }).show()
                        }
                    }
                })
            }
        })
    }

    fun initData() {
        // Only a WeakReference to this view is handed over. The first page (0, no date range,
        // refresh) is requested before the presenter is added as a lifecycle observer.
        mPresenter = AgentManagerPresenter(this, WeakReference<AgentManagerIView>(this))
        mPresenter?.getAgentManager(pageNo, startDate, endDate, true)
        // The !! cannot fail here because mPresenter was assigned two lines above.
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * This restarts paging at 0 and requests with isRefresh true, so the result replaces the list
     * rather than being appended.
     */
    override fun onRefresh() {
        pageNo = 0
        mPresenter?.getAgentManager(pageNo, startDate, endDate, true)
    }

    override fun onItemClick(view: View?, position: Int, data: AgentInfo?) {
        var intent: Intent = Intent(this, AgentDetailedActivity::class.java)
        // If data is null, the extra is put as null and AgentDetailedActivity receives no agent
        // number.
        intent.putExtra("agentNum", data?.agentNum)
        startActivity(intent)
    }

    override fun onAgentList(agents: MutableList<AgentInfo>?, isRefresh: Boolean, isNull: Boolean) {
        // isNull marks an empty result. On refresh the list is cleared. On load-more the page
        // counter goes back one, so the same page is asked for again: pageNo 2 becomes 3 on
        // load-more, an empty reply returns it to 2, and the next load-more requests 3 again.
        if (isNull) {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_agent_manager_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(ArrayList<AgentInfo>())
            } else {
                pageNo--
                findViewById<SmartRefreshLayout>(R.id.id_activity_agent_manager_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }

        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.id_activity_agent_manager_smart_refresh_layout)?.finishRefresh()
            mAdapter?.replace(agents)
        } else {
            findViewById<SmartRefreshLayout>(R.id.id_activity_agent_manager_smart_refresh_layout).finishLoadMore()
            mAdapter?.appendToList(agents)
        }

    }

    override fun onAgentStatistics(couns: String?, monthCounts: String?) {
        findViewById<TextView>(R.id.id_activity_agent_manager_subordinate_agent_counts)?.text = couns
        findViewById<TextView>(R.id.id_activity_agent_manager_month_add_agent_counts)?.text = monthCounts
    }

    fun layoutID(): Int {
        return R.layout.activity_agent_manager
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.unObservable()
    }
}
