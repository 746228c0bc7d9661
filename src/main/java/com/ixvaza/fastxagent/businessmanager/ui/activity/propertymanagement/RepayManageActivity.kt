/*
 * Shows repayment records a page at a time through BusinessManagerPresenter, with pull-to-refresh,
 * load-more and a date-range filter. initData creates the presenter, requests page 0 as a refresh
 * and registers the presenter as a lifecycle observer. Refresh resets pageNo to 0 and load-more
 * increments it. Both pass the current startDate and endDate. Results come back through
 * onGetRepayMoneyList with the isRefresh flag that chooses between replacing and appending rows.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.RepayRecordAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.RepayRecordListResult
import com.ixvaza.fastxagent.businessmanager.view.RepayMoneyListIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.uikit.widget.TimePickerDialogNew
import kotlinx.android.synthetic.main.activity_repay_manage.*

import java.lang.ref.WeakReference

/**
 * @description:还款管理 页面
 * @PackageName:com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement
 */
class RepayManageActivity: BaseActivity(), OnRecycleItemClickListener<RepayRecordListResult.Data>,
        RepayMoneyListIView {
    /**
     * Zero-based page index. It returns to 0 on refresh, goes up on load-more and goes back down
     * when a load-more page comes back empty.
     */
    private var pageNo: Int = 0
    private var dialogNew: TimePickerDialogNew? = null
    private var mAdapter: RepayRecordAdapter? = null
    private var mPresenter: BusinessManagerPresenter? = null
    /**
     * Filter range, null until the dialog reports a date, and passed unchanged to every
     * getRepayList call.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    override fun layoutID(): Int {
        return R.layout.activity_repay_manage
    }

    override fun initView() {
        setCenterTitle(R.string.text_repay_manage)
        setLeftImageView(R.drawable.icon_black_back)
        setRightTextView(R.string.text_screen)

        mAdapter = RepayRecordAdapter(this)
        id_activity_rv?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        id_activity_rv?.adapter = mAdapter

        // startDate and endDate are still null here, so the dialog starts without a preset range.
        dialogNew = TimePickerDialogNew(this, startDate, endDate)
        dialogNew?.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener {
            override fun onTimeSelect(startTime: String?, endTime: String?) {
                // A value equal to the 开始时间 label leaves startDate as it was, so only a side that
                // actually carries a date changes the range.
                if (startTime != "开始时间") {
                    startDate = startTime
                }

                if (endTime != "结束时间") {
                    endDate = endTime
                }

                // Reloads the list through the refresh layout so the new range takes effect.
                id_activity_refresh_layout?.autoRefresh()
            }

        })
    }

    override fun initListener() {
        setBtnRightListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialogNew?.show()
            }

        })
        id_activity_refresh_layout?.setOnLoadMoreListener {
            pageNo += 1
            // Asks for the next page with isRefresh false, so its rows are appended.
            mPresenter?.getRepayList(startDate, endDate, pageNo, false)
        }
        id_activity_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            // Resets to page 0 with isRefresh true, so the adapter contents are replaced.
            mPresenter?.getRepayList(startDate, endDate, pageNo, true)
        }
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        mPresenter?.getRepayList(startDate, endDate, pageNo, true)
        // The !! holds because mPresenter was assigned two lines above. Observing the lifecycle
        // lets the presenter receive this activity's lifecycle events.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onItemClick(itemView: View?, itemPosition: Int, data: RepayRecordListResult.Data?) {

    }

    override fun onGetRepayMoneyList(result: RepayRecordListResult?, isRefresh: Boolean) {
        // The total is set before the list check. It is set even when the page is empty, and a
        // null result sets null text.
        id_data_past_total_owe?.text = result?.repaymentMoney
        if (!VerifyUtils.isNullOrEmpty(result?.getDataList)) {
            if (isRefresh) {
                id_activity_refresh_layout?.finishRefresh()
                mAdapter?.replace(result?.getDataList)
            } else {
                id_activity_refresh_layout?.finishLoadMore()
                mAdapter?.appendToList(result?.getDataList)
            }
        } else {
            // An empty refresh clears the list, so rows from an earlier range do not linger.
            if (isRefresh) {
                id_activity_refresh_layout?.finishRefresh()
                mAdapter?.replace(mutableListOf())
            } else {
                // Example: a load-more for page 2 that returns nothing sets pageNo back to 1, so
                // the next load-more asks for page 2 again.
                pageNo -= 1
                id_activity_refresh_layout?.finishLoadMore()
            }
        }
    }
}
