/*
 * Shows a paged list of daily trade records for the type and date passed in the starting Intent,
 * and opens TradeDetailedActivity when a record is tapped. initView reads the extras and sets up
 * the RecyclerView, and initData creates the presenter and asks for page 0 as a refresh. After
 * that, the refresh layout listeners either restart from page 0 or request the next page. The
 * presenter answers through onTradeRecordData, which closes the matching indicator and then
 * replaces or appends the adapter rows. pageNo is the shared page cursor: it goes up before each
 * load-more request and back down when that page comes back empty.
 */
package com.ixvaza.fastxagent.bill.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.bill.adapter.DailyTradeQueryAdapter
import com.ixvaza.fastxagent.bill.presenter.TradeQueryPresenter
import com.ixvaza.fastxagent.bill.repository.bean.DailyTradeRecord
import com.ixvaza.fastxagent.bill.view.DailyTradeQueryIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

import java.lang.ref.WeakReference

class QueryDayTradeActivity() : BaseActivity(), DailyTradeQueryIView, OnRecycleItemClickListener<DailyTradeRecord> {

    var mPresenter: TradeQueryPresenter? = null
    /**
     * Stays 0 when the Intent has no "type" extra, because getIntExtra falls back to its default.
     */
    var type: Int? = 0
    var localdate: String? = null
    /**
     * The page last requested; 0 is the first page.
     */
    var pageNo: Int = 0
    var mAdapter: DailyTradeQueryAdapter? = null
    override fun layoutID(): Int {
        return R.layout.activity_trade_query
    }

    override fun initView() {

        setCenterTitle(R.string.trade_detailed_text)
        setLeftImageView(R.drawable.icon_nav_back)
        this.type = intent.getIntExtra("type", 0)
        this.localdate = intent.getStringExtra("localdate")
        mAdapter = DailyTradeQueryAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_trade_query_recycler_view)?.run {
            layoutManager = LinearLayoutManager(this@QueryDayTradeActivity, LinearLayoutManager.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.id_activity_trade_query_recycler_view)?.run { adapter = mAdapter }
    }

    override fun initListener() {

        findViewById<SmartRefreshLayout>(R.id.id_activity_trade_query_smart_refresh_layout)?.run {
            // The page number is raised before the request, so the presenter receives the page
            // being asked for.
            setOnLoadMoreListener { pageNo++; mPresenter?.getTradeRecordList(type, pageNo, localdate, false) }
        }
        findViewById<SmartRefreshLayout>(R.id.id_activity_trade_query_smart_refresh_layout)?.run {
            setOnRefreshListener { pageNo = 0; mPresenter?.getTradeRecordList(type, pageNo, localdate, true) }
        }
    }

    override fun initData() {

        // The presenter gets the view only through a WeakReference, so it does not keep this
        // activity alive.
        mPresenter = TradeQueryPresenter(this, WeakReference<DailyTradeQueryIView>(this))
        // type and localdate must already be filled in by initView, because this first request
        // reads them.
        mPresenter?.getTradeRecordList(type, pageNo, localdate, true)
        // The presenter is registered as a lifecycle observer, so it can follow this activity's
        // lifecycle. The !! cannot fail, because the field was assigned just above.
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * When isNull is true, datas is ignored and only the indicator and the page cursor are
     * handled.
     */
    override fun onTradeRecordData(datas: List<DailyTradeRecord>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_trade_query_smart_refresh_layout)?.run { finishRefresh() }
                // An empty refresh clears the list, so rows from an earlier load do not stay on
                // screen.
                mAdapter?.replace(arrayListOf())
            } else {
                // For example, load-more raises pageNo from 1 to 2. Page 2 comes back empty, so
                // pageNo drops back to 1, and the next load-more asks for page 2 again.
                pageNo--; findViewById<SmartRefreshLayout>(R.id.id_activity_trade_query_smart_refresh_layout)?.run { finishLoadMore() }
            }
            return
        }
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.id_activity_trade_query_smart_refresh_layout)?.run { finishRefresh() }
            mAdapter?.replace(datas)
        } else {
            findViewById<SmartRefreshLayout>(R.id.id_activity_trade_query_smart_refresh_layout)?.run { finishLoadMore() }
            mAdapter?.appendToList(datas)
        }
    }

    override fun onItemClick(view: View?, i: Int, data: DailyTradeRecord?) {
        // If data is null, the "serial" extra is put as null.
        startActivity(Intent(this, TradeDetailedActivity::class.java).putExtra("serial", data?.serial))
    }

}
