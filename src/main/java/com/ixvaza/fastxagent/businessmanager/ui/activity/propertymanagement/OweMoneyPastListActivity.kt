/*
 * Shows a vertical list of owe records and a filter dialog opened from the title bar's right text.
 * initView sets the title bar and attaches an OweRecordAdapter to the RecyclerView. It then fills
 * that adapter with five records built in place. Last, it creates a TimePickerAgentDialog and
 * hands it nine agent-name entries. initListener only shows that dialog, so it depends on initView
 * having set dialogNew first; while dialogNew is null, the ?. call skips show().
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.OweRecordAdapter
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.OweRecordListResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PickAgentNameResult
import com.ixvaza.fastxagent.common.widget.TimePickerAgentDialog
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_owe_list.*

class OweMoneyPastListActivity: BaseActivity(), OnRecycleItemClickListener<OweRecordListResult.Data> {
    var pageNo: Int = 0
    private var dialogNew: TimePickerAgentDialog? = null
    // Created in initView and null before that, which is why every use goes through ?.
    var mAdapter: OweRecordAdapter? = null

    override fun layoutID(): Int {
        return R.layout.activity_owe_list
    }

    override fun initView() {
        setCenterTitle(R.string.text_past_owe_txt)
        setRightTextView(R.string.text_screen)
        setLeftImageView(R.drawable.icon_black_back)

        mAdapter = OweRecordAdapter(this)
        // RecyclerView lays out no rows without a layout manager; this one is vertical and not
        // reversed.
        id_activity_rv?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        id_activity_rv?.adapter = mAdapter

        // Each record sets dataOne, dataTwo and dataThree, and all five reach the adapter together
        // through the single replace call below.
        val list: MutableList<OweRecordListResult.Data> = mutableListOf()
        val data: OweRecordListResult.Data = OweRecordListResult.Data()
        data.dataOne = "123"
        data.dataTwo = "伪激活"
        data.dataThree = "2101-12-14"
        list.add(data)

        val data1: OweRecordListResult.Data = OweRecordListResult.Data()
        data1.dataOne = "223"
        data1.dataTwo = "伪激活"
        data1.dataThree = "2101-12-14"
        list.add(data1)

        val data2: OweRecordListResult.Data = OweRecordListResult.Data()
        data2.dataOne = "223.1"
        data2.dataTwo = "伪激活"
        data2.dataThree = "2101-12-14"
        list.add(data2)

        val data3: OweRecordListResult.Data = OweRecordListResult.Data()
        data3.dataOne = "23"
        data3.dataTwo = "伪激活"
        data3.dataThree = "2101-12-14"
        list.add(data3)

        val data4: OweRecordListResult.Data = OweRecordListResult.Data()
        data4.dataOne = "223453"
        data4.dataTwo = "伪激活"
        data4.dataThree = "2101-12-14"
        list.add(data4)

        // The adapter is given the whole five-record list at once rather than one item at a time.
        mAdapter?.replace(list)

        // The dialog is built once and reused on every tap of the right text, so its listener and
        // agent list are both set here before it can first be shown.
        dialogNew = TimePickerAgentDialog(this)
        dialogNew?.setOnSelectTimeListener(object : TimePickerAgentDialog.OnSelectTimeListener {
            override fun onTimeSelect(agentName: String?, startDate: String?, endDate: String?) {
                if (agentName != "开始时间") { }

                if (startDate != "结束时间") { }
            }

        })

        // Nine PickAgentNameResult entries, each with only agentName set, passed to the dialog in
        // the order they are added.
        val list2: MutableList<PickAgentNameResult.Data> = mutableListOf()
        val data5: PickAgentNameResult.Data = PickAgentNameResult.Data()
        data5.agentName = "年四季度想对方水电费"
        list2.add(data5)

        val data6: PickAgentNameResult.Data = PickAgentNameResult.Data()
        data6.agentName = "第三方水电费"
        list2.add(data6)

        val data7: PickAgentNameResult.Data = PickAgentNameResult.Data()
        data7.agentName = "不VCD法国人"
        list2.add(data7)

        val data8: PickAgentNameResult.Data = PickAgentNameResult.Data()
        data8.agentName = "第三方士大夫个人提高"
        list2.add(data8)

        val data9: PickAgentNameResult.Data = PickAgentNameResult.Data()
        data9.agentName = "从VB仓储部水电费"
        list2.add(data9)

        val data10: PickAgentNameResult.Data = PickAgentNameResult.Data()
        data10.agentName = "我跟他换"
        list2.add(data10)

        val data11: PickAgentNameResult.Data = PickAgentNameResult.Data()
        data11.agentName = "股份敢不敢胜多负少的"
        list2.add(data11)

        val data12: PickAgentNameResult.Data = PickAgentNameResult.Data()
        data12.agentName = "VB潮女包水电费"
        list2.add(data12)

        val data13: PickAgentNameResult.Data = PickAgentNameResult.Data()
        data13.agentName = "儿童敢不敢"
        list2.add(data13)

        // The agent list must be set after dialogNew is created; if dialogNew were null, the ?.
        // call would skip it.
        dialogNew?.setAdapterData(list2)
    }

    override fun initListener() {
        // The right title text is the only way this screen opens the filter dialog.
        setBtnRightListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialogNew?.show()
            }

        })
    }

    override fun initData() {

    }

    override fun onItemClick(itemView: View?, itemPosition: Int, data: OweRecordListResult.Data?) {

    }
}
