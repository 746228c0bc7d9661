/*
 * Loads summary rows through TradeQueryPresenter into DealSummaryAdapter, tracking the page index
 * and the chosen day. initData sends page 0 as a refresh, and the refresh and load-more listeners
 * reload or extend the list. The calendar's result resets paging for the new day.
 * onTradeRecordData stops whichever spinner ran and then replaces, appends or clears rows, and
 * onFailure reuses it as an empty reply.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.bill.adapter.DealSummaryAdapter
import com.ixvaza.fastxagent.bill.presenter.TradeQueryPresenter
import com.ixvaza.fastxagent.bill.view.DealSummaryIView
import com.ixvaza.fastxagent.common.bean.DealSummaryBean
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.wealth.ui.activity.CalendarViewActivity
import kotlinx.android.synthetic.main.activity_deal_summary.*
import java.lang.ref.WeakReference

/**
 * 交易汇总: paged summary rows of all POS types for the day picked in CalendarViewActivity (none
 * picked: no date sent); pull to refresh, scroll to load more.
 */
class DealSummaryActivity : BaseActivity(), DealSummaryIView {

    private var pageNo: Int = 0
    private var localDate: String? = null
    /**
     * Matched in onActivityResult to pick out the calendar's reply.
     */
    private val REQUEST_SELECT_DATE = 101
    private var mAdapter: DealSummaryAdapter? = null
    private var mPresenter: TradeQueryPresenter? = null

    override fun layoutID() = R.layout.activity_deal_summary

    override fun initView() {
        setCenterTitle(R.string.text_deal_summary)
        setLeftImageView(R.drawable.icon_nav_back)

        mAdapter = DealSummaryAdapter()
        id_activity_deal_summary_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_deal_summary_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        id_activity_deal_summary_date?.setOnClickListener {
            openActivity(Intent(this, CalendarViewActivity::class.java).putExtra("index", 2), REQUEST_SELECT_DATE)
        }
        id_activity_deal_summary_smart_refresh_layout?.setOnLoadMoreListener {
            // Bumped before asking; an empty or failed page steps it back, so 3 becomes 4 and then
            // returns to 3.
            pageNo += 1
            mPresenter?.getAgentTranSum(localDate, null, pageNo, false)
        }
        id_activity_deal_summary_smart_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getAgentTranSum(localDate, null, pageNo, true)
        }
    }

    override fun initData() {
        mPresenter = TradeQueryPresenter(this, WeakReference<DealSummaryIView>(this))
        // The first load is sent before the presenter becomes a lifecycle observer.
        mPresenter?.getAgentTranSum(localDate, null, pageNo, true)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_DATE && resultCode == Activity.RESULT_OK) {
            // Each dot in time_tv becomes a dash; a missing extra leaves localDate null, which
            // drops the date filter again.
            localDate = data?.getStringExtra("time_tv")?.replace(".", "-")
            id_activity_deal_summary_date?.text = localDate
            // A new day restarts paging from 0 and replaces the list.
            pageNo = 0
            mPresenter?.getAgentTranSum(localDate, null, pageNo, true)
        }
    }

    override fun onTradeRecordData(datas: List<DealSummaryBean>?, isRefresh: Boolean, isNull: Boolean) {
        if (isRefresh) id_activity_deal_summary_smart_refresh_layout?.finishRefresh()
        else id_activity_deal_summary_smart_refresh_layout?.finishLoadMore()
        if (isNull) {
            // An empty refresh clears the rows with a new ArrayList, while an empty load-more
            // keeps the rows and undoes the page bump.
            if (isRefresh) mAdapter?.replace(ArrayList()) else pageNo--
        } else if (isRefresh) {
            mAdapter?.replace(datas)
        } else {
            mAdapter?.appendToList(datas)
        }
    }

    override fun onFailure(isRefresh: Boolean) {
        // A failure takes the same path as an empty reply.
        onTradeRecordData(null, isRefresh, true)
    }
}
