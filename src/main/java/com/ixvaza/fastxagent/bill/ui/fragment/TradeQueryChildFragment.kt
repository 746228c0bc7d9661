/*
 * Shows a paged, pull-to-refresh list of trade records for one type, with summary totals, using a
 * SmartRefreshLayout around a RecyclerView. The type arrives through the arguments bundle that
 * newInstance fills, and init wires up a lifecycle-observing presenter, the adapter and the
 * listeners. Pull-to-refresh, the date screen and lazy loading all reset pageNo to 0 and request
 * with isRefresh true. Load-more increments pageNo and requests with false. The presenter answers
 * through onTradeRecordData, which replaces or appends rows and ends the matching spinner, and
 * tapping a row opens QueryDayTradeActivity for that record's date.
 */
package com.ixvaza.fastxagent.bill.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.bill.adapter.TradeQueryAdapter
import com.ixvaza.fastxagent.bill.presenter.TradeQueryPresenter
import com.ixvaza.fastxagent.bill.repository.bean.TradeQueryRecord
import com.ixvaza.fastxagent.bill.repository.bean.Transaction
import com.ixvaza.fastxagent.bill.ui.activity.QueryDayTradeActivity
import com.ixvaza.fastxagent.bill.view.TradeQueryIView
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.common.widget.CommonScreenDialog

import java.lang.ref.WeakReference
import java.util.ArrayList

class TradeQueryChildFragment : BaseFragment(), TradeQueryIView, OnRecycleItemClickListener<TradeQueryRecord>{

    /**
     * Nullable because onCreate reads it with arguments?.getInt, which yields null when the
     * fragment has no arguments bundle; it is passed unchanged to the presenter and the detail
     * intent.
     */
    var type : Int? = 0

    /**
     * Together with endDate this is the active date filter; null means unfiltered. The screen
     * dialog sets both and pull-to-refresh clears both.
     */
    var startDate: String? = null

    var endDate: String? = null

    var mAdapter : TradeQueryAdapter? = null

    var mPresenter : TradeQueryPresenter? = null

    /**
     * Zero-based index of the last page requested, so the next load-more asks for pageNo + 1.
     */
    var pageNo = 0

    var transaction : Transaction? = null

    companion object {
        /**
         * The type is stored under the "type" key, which onCreate reads back.
         */
        fun newInstance(type: Int): TradeQueryChildFragment {
            val fragment = TradeQueryChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutID(): Int = R.layout.fragment_child_trade_query

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type")
    }

    override fun init(view: View?) {
        // The presenter must exist before the next line registers it and before any listener or
        // lazyLoad calls it.
        mPresenter = TradeQueryPresenter(this, WeakReference(this))

        // Registering the presenter as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        lifecycle.addObserver(mPresenter!!)

        mAdapter = TradeQueryAdapter(this)

        requireView().findViewById<RecyclerView>(R.id.id_fragment_trade_query_recycler_view)?.layoutManager = LinearLayoutManager(mActivity)

        requireView().findViewById<RecyclerView>(R.id.id_fragment_trade_query_recycler_view)?.adapter = mAdapter

        initListener()
    }

    fun initListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request. After page 0, load-more asks for page 1; if that
                // comes back empty, onTradeRecordData drops pageNo back to 0, so the next
                // load-more retries page 1 instead of skipping it.
                pageNo += 1
                mPresenter?.getTradeRecordList(type, pageNo, startDate, endDate, false)
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh drops any date filter and reloads from the first page, replacing
                // the list.
                pageNo = 0

                startDate = null

                endDate = null

                mPresenter?.getTradeRecordList(type, pageNo, startDate, endDate, true)
            }
        })

        requireView().findViewById<ImageView>(R.id.id_fragment_trade_query_child_screen_icon)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                CommonScreenDialog(mActivity)
                        .setDialogType(1)
                        .setScreenListener(object : CommonScreenDialog.OnCommonScreenListener(){
                            override fun onConfirmSelect(startTime: String?, stopTime: String?) {
                                pageNo = 0

                                // The dialog reports an unset date as an empty string, which is
                                // mapped to null so the presenter receives no filter.
                                startDate = if ("" == startTime) null else startTime

                                endDate = if ("" == stopTime) null else stopTime

                                mPresenter?.getTradeRecordList(type, pageNo, startDate, endDate, true)
                            }

                            // This overload handles the confirm that also passes agentNum, which
                            // is ignored; its effect matches the two-argument version.
                            override fun onConfirmSelect(startTime: String?, stopTime: String?, agentNum: String?) {
                                pageNo = 0

                                startDate = if ("" == startTime) null else startTime

                                endDate = if ("" == stopTime) null else stopTime

                                mPresenter?.getTradeRecordList(type, pageNo, startDate, endDate, true)
                            }

                        })
                        .show()
            }
        })
    }

    override fun data() {
        // Acts only once the fragment is both visible and initialised.
        if (isVisible && isInitial) {
            setUserVisibleHint(true)
        }
    }

    override fun lazyLoad() {
        if (isInitial && isVisible) {
            // Restarts at page 0 with the current date filter as a refresh, so the list is replaced.
            pageNo = 0
            mPresenter?.getTradeRecordList(type, pageNo, startDate, endDate, true)
        }
    }

    override fun onItemClick(view: View?, i: Int, data: TradeQueryRecord?) {
        val intent = Intent(mActivity, QueryDayTradeActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("localdate", data?.localdate)
        startActivity(intent)
    }

    override fun onTradeRecordData(datas: List<TradeQueryRecord>?, isRefresh: Boolean, isNull: Boolean) {
        // An empty result on refresh clears the list. An empty result on load-more leaves the rows
        // alone and undoes the page increment made in onLoadMore.
        if (isNull) {
            if (isRefresh) {
                requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(ArrayList<TradeQueryRecord>())
            } else {
                pageNo -= 1
                requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }

        // On refresh the new rows replace the list; on load-more they are appended after the
        // existing rows.
        if (isRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishRefresh()
            mAdapter?.replace(datas)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishLoadMore()
            mAdapter?.appendToList(datas)
        }
    }

    /**
     * Keeps the summary and fills the four total fields, showing "0" when the summary or any of
     * its values is null.
     */
    override fun onTradeRecordData(transaction: Transaction?) {
        this.transaction = transaction

        requireView().findViewById<TextView>(R.id.id_fragment_trade_query_collection_money)?.text = transaction?.sumAmount ?: "0"

        requireView().findViewById<TextView>(R.id.id_fragment_trade_query_collection_number)?.text = transaction?.counts ?: "0"

        requireView().findViewById<TextView>(R.id.id_fragment_trade_query_brokerage)?.text = transaction?.sumCharge ?: "0"

        requireView().findViewById<TextView>(R.id.id_fragment_trade_query_profit)?.text = transaction?.sunProfit ?: "0"
    }
}
