/*
 * Shows one record as a list of label and value rows: a freeze record when the type extra is "1",
 * a debt otherwise. initView reads the id and type extras and sets up two lists. initData sends
 * the id to PropertyManagementApi.getDetailsRequest together with the type, so it depends on
 * initView having run first. When loading finishes, the response becomes fixed rows in the main
 * adapter, and for debts the second adapter also gets the response's terminal list.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.ManagementDetailsAdapter
import com.ixvaza.fastxagent.businessmanager.adapter.ManagementDetailsTerminalAdapter
import com.ixvaza.fastxagent.businessmanager.repository.bean.ManagementDetailsBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.FreezeDetailsRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.FreezeDetailsResponse
import com.ixvaza.fastxagent.common.api.PropertyManagementApi
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.kernel.network.LoadListener
import kotlinx.android.synthetic.main.activity_management_details.*

class ManagementDetailsActivity : BaseActivity(), OnRecycleItemClickListener<ManagementDetailsBean> {

    var id: String? = null

    var type: String? = null

    var mAdapter: ManagementDetailsAdapter? = null

    var mTerminalAdapter: ManagementDetailsTerminalAdapter? = null

    override fun layoutID(): Int {
        return R.layout.activity_management_details
    }

    override fun initView() {

        id = intent.getStringExtra("id")

        type = intent.getStringExtra("type")

        // Only "1" and "2" set a title; any other type keeps the base screen's title.
        if (type == "1") {

            setCenterTitle("冻结记录详情")

        } else if (type == "2") {

            setCenterTitle("欠款详情")
        }

        setLeftImageView(R.drawable.icon_nav_back)

        mAdapter = ManagementDetailsAdapter(this)
        id_activity_management_details_rv?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        id_activity_management_details_rv?.adapter = mAdapter

        // List for a debt's terminals; only the non-"1" branch of the load callback fills it, so
        // for freeze records it stays empty.
        mTerminalAdapter = ManagementDetailsTerminalAdapter()
        id_activity_management_details_terminal_rv?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        id_activity_management_details_terminal_rv?.adapter = mTerminalAdapter

    }

    override fun initListener() {

    }

    override fun initData() {

        val freezeDetailsRequest = FreezeDetailsRequest()
        // Only the id goes into the request object; type is passed to getDetailsRequest as a
        // separate argument.
        freezeDetailsRequest.id = id

        PropertyManagementApi.getDetailsRequest(this, type, freezeDetailsRequest, object : LoadListener {
            override fun onLoadFinish(data: Any?) {

                // A null result or any other type makes this cast throw, so the callback relies on
                // getting a FreezeDetailsResponse for both types.
                val detailsResponse = data as FreezeDetailsResponse

                val listData = ArrayList<ManagementDetailsBean>()

                // Any type other than "1", null included, is laid out as a debt, although only "2"
                // sets the debt title.
                if (type == "1") {

                    // Eight rows in a fixed order: freeze number, amount, date, type, status,
                    // remaining frozen amount, agent name and agent number, with values shown as
                    // the response gives them.
                    val managementDetailsBean_1 = ManagementDetailsBean("冻结编号", detailsResponse.id)

                    val managementDetailsBean_2 = ManagementDetailsBean("冻结金额", detailsResponse.jMoney)

                    val managementDetailsBean_3 = ManagementDetailsBean("冻结日期", detailsResponse.createDate)

                    val managementDetailsBean_4 = ManagementDetailsBean("冻结类型", detailsResponse.typeName)

                    val managementDetailsBean_5 = ManagementDetailsBean("冻结状态", detailsResponse.statusName)

                    val managementDetailsBean_6 = ManagementDetailsBean("剩余冻结金额", detailsResponse.hMoney)

                    val managementDetailsBean_7 = ManagementDetailsBean("所属代理商名称", detailsResponse.agentName)

                    val managementDetailsBean_8 = ManagementDetailsBean("所属代理商编号", detailsResponse.agentNumApp)

                    listData.add(managementDetailsBean_1)
                    listData.add(managementDetailsBean_2)
                    listData.add(managementDetailsBean_3)
                    listData.add(managementDetailsBean_4)
                    listData.add(managementDetailsBean_5)
                    listData.add(managementDetailsBean_6)
                    listData.add(managementDetailsBean_7)
                    listData.add(managementDetailsBean_8)

                    mAdapter?.replace(listData)

                } else {

                    // Debt fields come from the nested arrear object; the ?. calls turn a missing
                    // arrear into rows with null values instead of a crash.
                    val managementDetailsBean_1 = ManagementDetailsBean("欠款编号", detailsResponse.arrear?.id)

                    val managementDetailsBean_2 = ManagementDetailsBean("欠款金额", detailsResponse.arrear?.money)

                    val managementDetailsBean_3 = ManagementDetailsBean("欠款日期", detailsResponse.arrear?.createDate)

                    val managementDetailsBean_4 = ManagementDetailsBean("欠款类型", detailsResponse.arrear?.typeName)

                    // The status row is optional. With statusName null the list has five rows
                    // (number, amount, date, type, terminal count); otherwise it has six, with
                    // status before the count.
                    var managementDetailsBean_5: ManagementDetailsBean? = null

                    if (detailsResponse.arrear?.statusName != null) {

                        managementDetailsBean_5 = ManagementDetailsBean("欠款状态", detailsResponse.arrear?.statusName)

                    }

                    val managementDetailsBean_6 = ManagementDetailsBean("所属终端(台数)", detailsResponse.arrear?.posCount)

                    listData.add(managementDetailsBean_1)
                    listData.add(managementDetailsBean_2)
                    listData.add(managementDetailsBean_3)
                    listData.add(managementDetailsBean_4)
                    if (managementDetailsBean_5 != null) {
                        listData.add(managementDetailsBean_5)
                    }
                    listData.add(managementDetailsBean_6)

                    mAdapter?.replace(listData)

                    // The terminal rows come from getDataList on the response itself, not from
                    // arrear.
                    mTerminalAdapter?.replace(detailsResponse.getDataList)
                }
            }
        })
    }

    override fun onItemClick(view: View?, position: Int, data: ManagementDetailsBean?) {

    }

}
