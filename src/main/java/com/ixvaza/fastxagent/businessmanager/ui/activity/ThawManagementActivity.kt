/*
 * Shows a paged list of thaw records plus a total amount, filtered by a date range and a
 * sub-agent. initData sets up the list and fires the first page request together with the
 * sub-agent list request. Pull-to-refresh resets pageNo to 0 and replaces the list, while
 * load-more advances pageNo and appends. The filter dialog writes startDate, endDate and
 * agentNumApp, which every later request reads. If the filter is opened before the sub-agent list
 * has arrived, isShowDialog defers opening it until agentListRequest completes.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.ThawManagementAdapter
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.ThawManagementBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PickAgentNameResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.ThawManagementResponse
import com.ixvaza.fastxagent.common.api.PropertyManagementApi
import com.ixvaza.fastxagent.common.widget.TimePickerAgentDialog
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import kotlinx.android.synthetic.main.activity_thaw_management.*

/**
 * 解冻管理
 */

class ThawManagementActivity : BaseActivity(), OnRecycleItemClickListener<ThawManagementResponse.Data> {

    var mAdapter: ThawManagementAdapter? = null

    // Null until getSubAgentList returns; after that it holds the returned sub-agents with a "全部"
    // entry at index 0.
    var agentList: MutableList<PickAgentNameResult.Data>? = null

    // Zero-based page index, sent as a string; load-more raises it before requesting, and an empty
    // page rolls it back, e.g. 0 → 1, empty result → 0, so the next pull asks for page 1 again.
    var pageNo = 0

    var startDate: String? = null
    var endDate: String? = null
    // Agent picked in the dialog; the value "全部" means no agent filter and is sent as null.
    var agentNumApp: String? = null

    // Set when the filter is asked for before agentList exists; agentListRequest clears it and
    // opens the dialog once the list arrives.
    var isShowDialog = false

    override fun onItemClick(view: View?, position: Int, item: ThawManagementResponse.Data?) {

    }

    override fun initData() {
        //适配器
        mAdapter = ThawManagementAdapter(this)
        //单行垂直显示
        id_thaw_management_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        //设置条目的适配器
        id_thaw_management_rv?.adapter = mAdapter

        // The first load has no filter, because the dates and agent are still null here.
        request(true)
        agentListRequest()
    }

    override fun initListener() {

    }

    override fun initView() {
        setCenterTitle("解冻管理")
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView("筛选")

        this.setBtnRightListener(View.OnClickListener {
            showDialog()
        })

        id_thaw_management_refresh_layout?.setOnLoadMoreListener {
            // Incremented before request so that request reads the new page number.
            pageNo++
            request(false)
        }

        id_thaw_management_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            request(true)
        }
    }

    fun request(isRefresh: Boolean) {
        val thawManagementBean = ThawManagementBean()
        thawManagementBean.startDate = startDate
        thawManagementBean.endDate = endDate
        // The "全部" option prepended in agentListRequest is mapped to null, which drops the agent
        // filter.
        if (agentNumApp == "全部") {
            thawManagementBean.agentNumApp = null
        } else {
            thawManagementBean.agentNumApp = agentNumApp
        }
        thawManagementBean.posType = NetConfig.merType
        thawManagementBean.pageNo = pageNo.toString()
        PropertyManagementApi.thawManagementRequest(this, thawManagementBean, object : LoadListener {
            override fun onLoadFinish(result: Any?) {
                if (result is ThawManagementResponse) {
                    // The total amount label is updated from every typed response, even when the
                    // page has no records.
                    id_activity_thaw_management_tv?.text = result.money
                    // Empty page: a refresh clears the list, while a load-more undoes the pageNo
                    // increment so no page is skipped.
                    if (VerifyUtils.isNullOrEmpty(result.getDataList)) {
                        if (isRefresh) {
                            mAdapter?.replace(mutableListOf())
                            id_thaw_management_refresh_layout?.finishRefresh()
                        } else {
                            pageNo--
                            id_thaw_management_refresh_layout?.finishLoadMore()
                        }
                    } else {
                        if (isRefresh) {
                            mAdapter?.replace(result.getDataList)
                            id_thaw_management_refresh_layout?.finishRefresh()
                        } else {
                            mAdapter?.appendToList(result.getDataList)
                            id_thaw_management_refresh_layout?.finishLoadMore()
                        }
                    }
                } else {
                    // Any other result, including null, only stops the running indicator and
                    // leaves the list and pageNo as they are.
                    if (isRefresh) {
                        id_thaw_management_refresh_layout?.finishRefresh()
                    } else {
                        id_thaw_management_refresh_layout?.finishLoadMore()
                    }
                }
            }
        })
    }

    fun agentListRequest() {
        PropertyManagementApi.getSubAgentList(this, object : LoadListener {
            override fun onLoadFinish(result: Any?) {
                if (result is PickAgentNameResult) {
                    agentList = result.getDataList
                    // Prepends a "全部" entry so the dialog can offer an all-agents choice.
                    val data = PickAgentNameResult.Data()
                    data.agentName = "全部"
                    agentList!!.add(0, data)
                    if (isShowDialog) {
                        isShowDialog = false
                        showDialog()
                    }
                }
            }
        })
    }

    fun showDialog() {
        // A new dialog is built on each call, seeded with the current dates so it shows the
        // previous selection.
        val mTiPickerAgentDialog = TimePickerAgentDialog(this, startDate, endDate)
        mTiPickerAgentDialog.setOnSelectTimeListener(object : TimePickerAgentDialog.OnSelectTimeListener {
            override fun onTimeSelect(startTime: String?, endTime: String?, agentNum: String?) {
                startDate = startTime
                endDate = endTime
                agentNumApp = agentNum
                // A changed filter restarts from page 0 and replaces the list.
                pageNo = 0
                request(true)
            }
        })
        // Without the agent list, the dialog is not shown yet; the flag makes agentListRequest
        // call showDialog again after loading.
        if (agentList != null) {
            mTiPickerAgentDialog.setAdapterData(agentList!!)
            mTiPickerAgentDialog.show()
        } else {
            isShowDialog = true
            agentListRequest()
        }

    }

    override fun layoutID(): Int = R.layout.activity_thaw_management
}
