/*
 * Lists owe records page by page for one status chosen by the caller, optionally limited to a date
 * range. The status comes in as an intent extra and also picks the header and title text, and the
 * dates come from a time picker opened by the right button. Refresh, load-more and a date pick all
 * ask the presenter for a page, and onGetOweMoneyList fills or extends the adapter. pageNo,
 * startDate and endDate are shared by every path, so a refresh keeps the chosen dates but restarts
 * at page 0.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.OweRecordAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.OweRecordListResult
import com.ixvaza.fastxagent.businessmanager.ui.activity.ManagementDetailsActivity
import com.ixvaza.fastxagent.businessmanager.view.OweMoneyListIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.uikit.widget.TimePickerDialogNew
import java.lang.ref.WeakReference

/*
*欠款记录列表
* */
class OweMoneyListActivity : BaseActivity(),OnRecycleItemClickListener<OweRecordListResult.Data>,OweMoneyListIView {
    /**
     * Both dates start as null, so the first request passes null for each, and a date stays set
     * until the dialog supplies another value.
     */
    private var endDate: String? = null
    private var startDate: String? = null
    private var dialogNew: TimePickerDialogNew?= null
    private var pageNo: Int = 0
    private var oweStatus: String = "0"
    private var mPresenter : BusinessManagerPresenter?= null
    private var mAdapter : OweRecordAdapter?= null
    override fun layoutID(): Int  = R.layout.activity_owe_list

    override fun initView() {
        this.setLeftImageView(R.drawable.icon_black_back)
        this.setRightTextView(R.string.text_screen)
        // Expects an "oweStatus" extra: OweMoneyManageActivity sends "0" or "1", and any value
        // other than "0" gets the second title.
        this.oweStatus = intent.getStringExtra("oweStatus")
        if (oweStatus == "0") {
            findViewById<TextView>(R.id.id_money_list)?.text = "历史欠款金额"
            this.setCenterTitle("历史欠款金额")
        } else {
            findViewById<TextView>(R.id.id_money_list)?.setText(R.string.text_owe_money_txt)
            this.setCenterTitle(R.string.text_owe_money_txt)
        }
        mAdapter = OweRecordAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_rv)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.id_activity_rv)?.adapter = mAdapter
        dialogNew = TimePickerDialogNew(this, startDate, endDate)
        dialogNew?.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener{
            override fun onTimeSelect(startTime: String?, endTime: String?) {
                // A value equal to this literal label is ignored and the previous date is kept, so
                // picking only an end date leaves startDate unchanged.
                if (startTime != "开始时间") {
                    startDate = startTime
                }
                if (endTime != "结束时间") {
                    endDate = endTime
                }
                // Triggers the refresh listener set in initListener, which resets pageNo and
                // reloads with the new dates.
                findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.autoRefresh()
            }
        })
    }

    override fun initListener() {
        setBtnRightListener(View.OnClickListener {
            dialogNew?.show()
        })
        findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.setOnLoadMoreListener {
            // Raised before the request and stepped back in onGetOweMoneyList if that page comes
            // back empty. For example, 2 becomes 3, page 3 comes back empty and pageNo returns to
            // 2, so the next load-more asks for page 3 again.
            ++pageNo
            mPresenter?.getOweList(startDate, endDate, oweStatus, pageNo, false)
        }
        findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getOweList(startDate, endDate, oweStatus, pageNo, true)
        }
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        mPresenter?.getOweList(startDate, endDate, oweStatus, pageNo, true)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onItemClick(view: View?, position: Int, data: OweRecordListResult.Data?) {
        startActivity(Intent(this,ManagementDetailsActivity::class.java).putExtra("id",data?.id).putExtra("type", "2"))
    }

    /**
     * isRefresh echoes the flag passed to getOweList: true replaces the rows and false appends
     * them. An empty or null list clears the adapter on refresh, and on load-more it adds nothing
     * and undoes the page increment. The total is written on every response, including a null one.
     */
    override fun onGetOweMoneyList(result: OweRecordListResult?,isRefresh:Boolean) {
        findViewById<TextView>(R.id.id_data_past_total_owe)?.text = result?.todayMoney
        if (VerifyUtils.isNullOrEmpty(result?.getDataList)) {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.finishRefresh()
                mAdapter?.replace(ArrayList())
            }else {
                --pageNo
                findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.finishLoadMore()
            }
        }else {
            if (isRefresh){
                findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.finishRefresh()
                mAdapter?.replace(result?.getDataList)
            }else {
                findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.finishLoadMore()
                mAdapter?.appendToList(result?.getDataList)
            }
        }
    }

}
