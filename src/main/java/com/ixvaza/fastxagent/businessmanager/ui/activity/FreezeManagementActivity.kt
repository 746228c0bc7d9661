/*
 * Shows a paged list of frozen-amount records together with the total and today's frozen amounts,
 * filtered by a date range and an agent chosen in TimePickerAgentDialog. Every load goes through
 * request, which builds a FreezeManagementBean from the current filter fields and pageNo. A
 * refresh resets pageNo to 0 and replaces the list. A load-more increments pageNo and appends, and
 * rolls pageNo back when the page is empty or the call returns null. The agent list is fetched in
 * onCreate and given a leading "全部" entry. If the dialog is requested before that list exists,
 * isShowDialog defers it until the list arrives.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.FreezeManagementAdapter
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.FreezeManagementBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.FreezeManagementResponse
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PickAgentNameResult
import com.ixvaza.fastxagent.common.api.PropertyManagementApi
import com.ixvaza.fastxagent.common.widget.TimePickerAgentDialog
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener

class FreezeManagementActivity : AppCompatActivity(), OnRecycleItemClickListener<FreezeManagementResponse.Data> {

    var mAdapter : FreezeManagementAdapter? = null

    /**
     * Filter values set by the dialog; they are null until the first selection and are sent as
     * they are.
     */
    var startDate: String? = null
    var endDate: String? = null
    var agentNumApp: String? = null//代理商编号
    var posType: String? = null//终端类型
    /**
     * Zero-based page index sent with every request. For example, a load-more from 0 sends "1"; if
     * page 1 is empty it drops back to 0, so the next load-more asks for page 1 again.
     */
    var pageNo = 0

    /**
     * Stays null until a non-null agent response arrives; showDialog uses null to decide whether
     * to wait.
     */
    var agentList: MutableList<PickAgentNameResult.Data>? = null//代理商列表
    /**
     * Set when showDialog had to wait for agents, and cleared before the retry so the dialog opens
     * only once per wait.
     */
    var isShowDialog = false // 判断是否需要显示dailog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_freeze_management)

        StatusBarUtils.fullScreen(this)

        mAdapter = FreezeManagementAdapter(this)
        //设置RecyclerView以列表的形式展示
        this.findViewById<RecyclerView>(R.id.id_freeze_management_rv)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.findViewById<RecyclerView>(R.id.id_freeze_management_rv)?.adapter = mAdapter

        this.findViewById<ImageView>(R.id.id_activity_base_title_left_icon)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })

        this.findViewById<TextView>(R.id.id_activity_base_title_right_text)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                showDialog()
            }
        })

        // Advances the page before requesting it; request undoes the step if nothing comes back.
        this.findViewById<SmartRefreshLayout>(R.id.id_freeze_management_refresh_layout)?.setOnLoadMoreListener {
            pageNo += 1
            this.request(false)
        }
        this.findViewById<SmartRefreshLayout>(R.id.id_freeze_management_refresh_layout)?.setOnRefreshListener {
            pageNo = 0
            this.request(true)
        }

        // The first load runs with all filters null and page 0.
        request(true)
        agentListRequest()
    }

    fun showDialog() {
        val dialog = TimePickerAgentDialog(this, startDate, endDate)
        // A new selection restarts at page 0 with a refresh, so rows from the previous filter are
        // replaced rather than appended.
        dialog.setOnSelectTimeListener { beginTime, endTime, agentNo ->
            this.startDate = beginTime
            this.endDate = endTime
            this.agentNumApp = agentNo
            pageNo = 0
            request(true)
        }

        // The dialog is shown only once agents are available; otherwise this dialog is dropped,
        // and the callback calls showDialog again to build a new one.
        if (agentList != null) {
            dialog.setAdapterData(agentList!!)
            dialog.show()
        } else {
            isShowDialog = true
            agentListRequest()
        }
    }

    fun agentListRequest() {
        PropertyManagementApi.getSubAgentList(this, object : LoadListener {
            override fun onLoadFinish(t: Any?) {
                // A null result leaves agentList null, so a deferred dialog is not shown and the
                // next showDialog call fetches again.
                if (t != null) {
                    this@FreezeManagementActivity.agentList = (t as PickAgentNameResult).getDataList
                    val freeze = PickAgentNameResult.Data()
                    freeze.agentName = "全部"
                    // The placeholder holds only a name; request turns the agent value "全部" into
                    // an empty string, which means no agent filter.
                    this@FreezeManagementActivity.agentList!!.add(0, freeze)
                    if (isShowDialog) {
                        isShowDialog = false
                        showDialog()
                    }
                }
            }

        })
    }

    fun request(isRefresh: Boolean) {
        val bean = FreezeManagementBean()
        bean.startDate = startDate
        bean.endDate = endDate
        // "全部" becomes an empty string, while null is passed on as null.
        bean.agentNumApp = if (agentNumApp == "全部") {
            ""
        } else {
            agentNumApp
        }
        // The terminal type comes from global NetConfig.merType.
        bean.posType = NetConfig.merType
        bean.pageNo = pageNo.toString()
        PropertyManagementApi.freezeManagementRequest(this, bean, object : LoadListener{
            override fun onLoadFinish(t: Any?) {
                if (t != null) {
                    val response = t as FreezeManagementResponse
                    // Totals are updated on every non-null response, including one with an empty
                    // page.
                    findViewById<TextView>(R.id.id_freeze_amount)?.text = response.frozenMoney
                    findViewById<TextView>(R.id.id_today_freeze_amount)?.text = response.todayMoney
                    // An empty page on refresh clears the list; on load-more it undoes the page
                    // increment and keeps the existing rows.
                    if (VerifyUtils.isNullOrEmpty(response.getDataList)) {
                        if (isRefresh) {
                            this@FreezeManagementActivity.mAdapter?.replace(mutableListOf())
                            this@FreezeManagementActivity.findViewById<SmartRefreshLayout>(R.id.id_freeze_management_refresh_layout)?.finishRefresh()
                        } else {
                            pageNo -= 1
                            findViewById<SmartRefreshLayout>(R.id.id_freeze_management_refresh_layout)?.finishLoadMore()
                        }
                        return
                    }
                    if (isRefresh) {
                        this@FreezeManagementActivity.mAdapter?.replace(response.getDataList)
                        this@FreezeManagementActivity.findViewById<SmartRefreshLayout>(R.id.id_freeze_management_refresh_layout)?.finishRefresh()
                    } else {
                        this@FreezeManagementActivity.mAdapter?.appendToList(response.getDataList)
                        this@FreezeManagementActivity.findViewById<SmartRefreshLayout>(R.id.id_freeze_management_refresh_layout)?.finishLoadMore()
                    }
                } else if (isRefresh) {
                    findViewById<SmartRefreshLayout>(R.id.id_freeze_management_refresh_layout)?.finishRefresh()
                } else {
                    // Same rollback as for an empty page, so the failed page is requested again.
                    pageNo -= 1
                    findViewById<SmartRefreshLayout>(R.id.id_freeze_management_refresh_layout)?.finishLoadMore()
                }
            }

        })
    }

    /**
     * The id extra is null when data is null; type "1" is passed to the detail screen unchanged.
     */
    override fun onItemClick(view: View?, position: Int, data: FreezeManagementResponse.Data?) {
        val intent = Intent(this, ManagementDetailsActivity::class.java)
        intent.putExtra("id", data?.id)
        intent.putExtra("type", "1")
        startActivity(intent)
    }

}
