/*
 * Shows the statistics for one type that the host passes in the arguments. init sets up the item
 * list and the refresh listener, then initData creates the presenter and starts an auto refresh.
 * That refresh asks the presenter for statistics data, and the presenter answers through
 * setWealthData. setWealthData fills both adapters, sums the amounts and rebuilds a set of centred
 * progress rings. Only type 2 shows a date picker, and a date picked there updates localDate and
 * refreshes again.
 */
package com.ixvaza.fastxagent.wealth.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils
import com.ixvaza.fastxagent.uikit.widget.ProgressWheel
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.chartview.UIUtils
import com.ixvaza.fastxagent.wealth.adapter.StatisticsAdapter
import com.ixvaza.fastxagent.wealth.adapter.StatisticsTypeAdapter
import com.ixvaza.fastxagent.wealth.presenter.WealthPresenter
import com.ixvaza.fastxagent.wealth.repository.bean.Wealth
import com.ixvaza.fastxagent.wealth.ui.activity.CalendarViewActivity
import com.ixvaza.fastxagent.wealth.view.WealthIView

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Date

/**
 * 类描述：费率统计
 *
 */
class StatisticsChildFragment : BaseFragment(), WealthIView {
    /**
     * Read from the "type" argument in init; only the value 2 turns on the date label and the date
     * picker.
     */
    private var type: Int? = null
    companion object {
        /**
         * Stores type under the "type" key, which init reads back.
         */
        fun newInstance(type: Int): StatisticsChildFragment {
            return StatisticsChildFragment().apply {
                val args = Bundle()
                args.putInt("type", type)
                arguments = args
            }
        }
    }
    /**
     * Request code for CalendarViewActivity, matched again in onActivityResult.
     */
    private val REQUEST_SELECT_DATE = 101
    /**
     * Set only for type 2 (today in init, or the picked date). For other types it stays null and
     * is passed to the presenter as null.
     */
    private var localDate: String? = null
    private var statisticsDate: String? = null

    private var mPresenter: WealthPresenter? = null
    private var mAdapter: StatisticsAdapter? = null
    /**
     * Created in init but attached to the type grid only after a non-empty list arrives in
     * setWealthData.
     */
    private var typeAdapter: StatisticsTypeAdapter? = null
    override fun layoutID(): Int = R.layout.fragment_statistics

    override fun init(view: View) {
        this.type = arguments?.getInt("type")
        if (type == 2) {
            this.localDate = DateTimeUtils.getTime(Date())
            requireView().findViewById<TextView>(R.id.id_statistics_date)?.text = localDate
            requireView().findViewById<TextView>(R.id.id_statistics_date)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.id_statistics_date)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent(mActivity,CalendarViewActivity::class.java)
                    intent.putExtra("index",2)
                    startActivityForResult(intent, REQUEST_SELECT_DATE)
                }

            })
        }
        mAdapter = StatisticsAdapter()
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        requireView().findViewById<RecyclerView>(R.id.id_statistics_list)?.layoutManager = LinearLayoutManager(mActivity,1,false)
        requireView().findViewById<RecyclerView>(R.id.id_statistics_list)?.adapter = mAdapter
        typeAdapter = StatisticsTypeAdapter()
        requireView().findViewById<SmartRefreshLayout>(R.id.id_statistics_refresh)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The second argument is the stored value under the phone plus "_mertype_key". If
                // no phone is stored, null is passed instead.
                mPresenter?.getStatisticsData(type,UserPreference.getPhone()?.let { UserPreference.getString(it + "_mertype_key") },localDate)
            }
        })
        // Must run after the listener is set, because the autoRefresh in initData fires that
        // listener for the first load.
        initData()
    }

    private fun initData() {
        mPresenter = WealthPresenter(this, WeakReference<WealthIView>(this))
        // Registers the presenter so it receives this fragment's lifecycle events.
        lifecycle.addObserver(mPresenter!!)
        // autoRefresh shows the header and calls onRefresh, so the first fetch goes through the
        // same path as a pull.
        requireView().findViewById<SmartRefreshLayout>(R.id.id_statistics_refresh)?.autoRefresh()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_DATE && resultCode == Activity.RESULT_OK) {
            // Dots become dashes so the value matches the "yyyy-MM-dd" pattern used in the
            // comparison below.
            val selectedDate = data?.getStringExtra("time_tv")?.replace(".","-")
            // The picked date is kept only when isDateOneBigger(today, picked) is true. Otherwise
            // a long toast is shown and localDate and the list stay unchanged.
            if (DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(Date()),selectedDate,"yyyy-MM-dd")){
                localDate = selectedDate
                requireView().findViewById<TextView>(R.id.id_statistics_date)?.text = localDate
                //下拉刷新
                requireView().findViewById<SmartRefreshLayout>(R.id.id_statistics_refresh)?.autoRefresh()
            }else ToastUtils.longToast(AppContext.get(),"不能大于当前日期")
        }

    }
    /**
     * Presenter callback. It also ends the refresh that started the request.
     */
    override fun setWealthData(list: MutableList<Wealth>?) {
        if (!VerifyUtils.isNullOrEmpty(list)){
            // The span count equals the item count, so all types share one row; 3 items give 3
            // columns. It is skipped for an empty list because the span count must be at least 1.
            requireView().findViewById<RecyclerView>(R.id.id_statistics_type_list)?.layoutManager = GridLayoutManager(mActivity,list?.size?: 1)
            requireView().findViewById<RecyclerView>(R.id.id_statistics_type_list)?.adapter = typeAdapter
        }
        // Runs even for null or empty input, so stale rows are replaced.
        typeAdapter?.replace(list)
        mAdapter?.replace(list)
        var totalValue = BigDecimal("0")
        // Summed as BigDecimal so decimal amounts add without float rounding.
        list?.forEach { totalValue = totalValue.add(BigDecimal(it.amount)) }
        requireView().findViewById<TextView>(R.id.id_all_total_amount)?.text = totalValue.toString()
        // Ring radius in dp. Each item adds 35, giving 195, 230, 265 for three items, so the rings
        // nest around one centre.
        var step = 195
        requireView().findViewById<FrameLayout>(R.id.id_progress_layout)?.let { layout ->
            for (j in layout.childCount - 1 downTo 0) {
                if (layout.getChildAt(j) is ProgressWheel) layout.removeViewAt(j)
            }
        }
        for (i in list.orEmpty().indices){
            val progressWheel = ProgressWheel(mActivity)
            progressWheel.setCircleRadius(UIUtils.dp2px(mActivity,step))
            progressWheel.barWidth = UIUtils.dp2px(mActivity,15)
            progressWheel.rimWidth = UIUtils.dp2px(mActivity,15)
            progressWheel.rimColor = resources.getColor(R.color.color_f4f6fa)
            // Colours cycle every three items, so item 3 reuses item 0's colour.
            when (i % 3) {
                0 -> {
                    progressWheel.barColor = resources.getColor(R.color.color_3fc7bc)
                }
                1 -> {
                    progressWheel.barColor = resources.getColor(R.color.color_ffa56c)
                }
                2 -> {
                    progressWheel.barColor = resources.getColor(R.color.color_7265e3)

                }
            }

            // A zero total would make divide throw, so each ring is drawn full instead.
            if (totalValue.compareTo(BigDecimal.ZERO) == 0){
                progressWheel.progress = 1F
            }else progressWheel.progress = BigDecimal(list.orEmpty()[i].amount).divide(totalValue,2,BigDecimal.ROUND_HALF_UP).toFloat()
            progressWheel.isLinearProgress = true
            val params : FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            // Wrap-content views centred in the FrameLayout share one centre point, which makes
            // the rings concentric.
            params.gravity = Gravity.CENTER
            progressWheel.layoutParams = params
            requireView().findViewById<FrameLayout>(R.id.id_progress_layout)?.addView(progressWheel)
            step += 35
        }
        // Stops the refresh header started by the pull or by autoRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.id_statistics_refresh)?.finishRefresh()
    }
}
