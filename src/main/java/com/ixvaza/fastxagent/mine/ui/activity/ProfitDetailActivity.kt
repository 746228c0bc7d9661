/*
 * Loads pages of profit records through UserPresenter and shows them under the level totals.
 * Pull-to-refresh and each date pick reload from page 0, while load-more asks for the next page.
 * One TimePickerDialog serves both date fields, and clickedStartDate records which field opened it
 * so the chosen date lands in the right one. Every reply passes through profitDetailDetail, where
 * isRefresh decides between replacing and appending rows and which refresh-layout animation to
 * end.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.mine.adapter.ProfitDetailAdapter
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.ProfitDetailBean
import com.ixvaza.fastxagent.mine.view.ProfitDetailIView
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils
import com.ixvaza.fastxagent.uikit.widget.TimePickerDialog
import kotlinx.android.synthetic.main.activity_profit_detail.*

import java.lang.ref.WeakReference
import java.util.Date

/**
 * 交易明细: paged list of transactions with their profit, optionally within a date range.
 */
class ProfitDetailActivity : BaseActivity(), ProfitDetailIView {

    private var mPresenter: UserPresenter? = null
    private var mAdapter: ProfitDetailAdapter? = null
    private var timePickerDialog: TimePickerDialog? = null
    /**
     * Index of the last requested page: refresh() sets it to 0 and each load-more raises it by
     * one.
     */
    private var pageNo = 0
    /**
     * Both bounds stay null until a date is picked, and both are sent as they are on every
     * request, so one bound can be set without the other.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * The date field tapped just before the shared dialog opens sets this flag, and onTimeSelect
     * reads it to route the chosen date.
     */
    private var clickedStartDate = true

    override fun initView() {
        setCenterTitle("交易明细")
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = ProfitDetailAdapter(this)
        id_activity_profit_detail_rv?.layoutManager = LinearLayoutManager(this)
        id_activity_profit_detail_rv?.adapter = mAdapter
        timePickerDialog = TimePickerDialog(this)
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference(this as ProfitDetailIView))
        // The presenter is created and registered with the lifecycle before the first request goes
        // out.
        lifecycle.addObserver(mPresenter!!)
        refresh()
    }

    private fun refresh() {
        pageNo = 0
        mPresenter?.profitDetail(pageNo, startDate, endDate, true)
    }

    override fun initListener() {
        id_activity_profit_detail_refresh_layout?.setOnRefreshListener { refresh() }
        id_activity_profit_detail_refresh_layout?.setOnLoadMoreListener {
            pageNo++
            mPresenter?.profitDetail(pageNo, startDate, endDate, false)
        }
        id_activity_profit_detail_start?.setOnClickListener {
            clickedStartDate = true
            timePickerDialog?.show()
        }
        id_activity_profit_detail_end?.setOnClickListener {
            clickedStartDate = false
            timePickerDialog?.show()
        }
        timePickerDialog?.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
            override fun onTimeSelect(date: Date, v: View?) {
                if (clickedStartDate) {
                    startDate = DateTimeUtils.getTime(date)
                    id_activity_profit_detail_start?.text = startDate
                } else {
                    endDate = DateTimeUtils.getTime(date)
                    id_activity_profit_detail_end?.text = endDate
                }
                // Picking either date restarts the list from page 0 with the current pair of
                // bounds.
                refresh()
            }
        })
    }

    override fun profitDetailDetail(list: List<ProfitDetailBean>?, isRefresh: Boolean, isNull: Boolean, levelTaxProfit: String?, addlevelTaxProfit: String?) {
        // The totals are rewritten on every reply, whether it is a refresh or a load-more, and a
        // null total leaves only the label.
        id_activity_profit_detail_level?.text = "本级收益合计：" + (levelTaxProfit ?: "")
        id_activity_profit_detail_addlevel?.text = "本级附加费收益合计：" + (addlevelTaxProfit ?: "")
        // isRefresh mirrors the flag passed to profitDetail: true from refresh(), false from
        // load-more.
        if (isRefresh) {
            mAdapter?.replace(list)
            id_activity_profit_detail_refresh_layout?.finishRefresh()
        } else {
            mAdapter?.appendToList(list)
            id_activity_profit_detail_refresh_layout?.finishLoadMore()
        }
    }

    override fun layoutID(): Int = R.layout.activity_profit_detail
}
