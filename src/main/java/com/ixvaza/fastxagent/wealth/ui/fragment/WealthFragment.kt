/*
 * Shows a wealth curve chart beside one child page in a pager, and lets the user pick a date on a
 * calendar screen. init builds the pager and tab strip, wires the calendar button, subscribes to
 * the "wealth_chart_refresh" bus event, and only then creates the presenter and requests data
 * keyed by NetConfig.merType. setData, the view-interface callback, stores the curve and posts a
 * delayed message. The handler then turns the stored points into x and y lists for the
 * ScrollChartView. Pending messages are dropped in onDestroyView and the bus subscription is
 * removed in onDestroy.
 */
package com.ixvaza.fastxagent.wealth.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.chartview.ScrollChartView
import com.ixvaza.fastxagent.wealth.presenter.WealthPresenter
import com.ixvaza.fastxagent.wealth.repository.bean.WealthCurve
import com.ixvaza.fastxagent.wealth.repository.bean.request.WealthRequest
import com.ixvaza.fastxagent.wealth.ui.activity.CalendarViewActivity
import com.ixvaza.fastxagent.wealth.view.CalendarListener
import com.ixvaza.fastxagent.wealth.view.WealthCurveIView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference
import java.util.Date

import kotlinx.android.synthetic.main.fragment_wealth_layout.*

class WealthFragment : BaseFragment(), WealthCurveIView {

    private var presenter: WealthPresenter? = null
    private var mFragment: WealthChildFragmentNew? = null
    private var fragmentAdapter: PageFragmentAdapter? = null
    private var startDate: String? = null
    private var endDate: String? = null
    private var todayDate: String? = null
    private var monthDate: String? = null
    private var type: Int? = 0
    // Written by setData and read later by the handler, so each handled message draws whatever
    // curve arrived last.
    private var wealthCurveData: WealthCurve? = null
    // Kept so onDestroy can unregister the same stream that init registered.
    private var observable: Observable<Boolean>? = null


    override fun layoutID(): Int {
        return R.layout.fragment_wealth_layout
    }

    override fun init(view: View) {
        //请求接口数据
        fragmentAdapter = PageFragmentAdapter(childFragmentManager)
        mFragment = WealthChildFragmentNew.newInstance(1)
        // The child page reports a type string: "1" hides the calendar button, and any other value
        // shows it.
        mFragment?.setCalendarListener(object : CalendarListener {
            override fun updateListener(type: String) {
                if (type == "1") {
                    id_fragment_wealth_calendar?.visibility = View.GONE
                } else {
                    id_fragment_wealth_calendar?.visibility = View.VISIBLE
                }
            }

        })
        // The tab title depends on the stored DQType: "1" picks text_dpPos, and anything else
        // picks text_DPos.
        fragmentAdapter?.addFrag(mFragment, resources.getString(if ("1" == UserPreference.getDQType()) R.string.text_dpPos else R.string.text_DPos))
        id_fragment_wealth_view_pager?.adapter = fragmentAdapter
        id_fragment_wealth_tablayout?.setViewPager(id_fragment_wealth_view_pager)
        id_fragment_wealth_tablayout?.setSelectTextColor(R.color.color_white)
        id_fragment_wealth_tablayout?.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // Keeps every added page alive off-screen; with the single page added here the limit is 1.
        id_fragment_wealth_view_pager?.offscreenPageLimit = fragmentAdapter?.count!!
        id_fragment_wealth_view_pager?.setCurrentItem(0)
        id_fragment_wealth_calendar?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(mActivity, CalendarViewActivity::class.java)
                intent.putExtra("index", 2)
                // Request code 100 is matched in onActivityResult, and "index" 2 is passed to the
                // calendar screen.
                startActivityForResult(intent, 100)
            }

        })

        observable = RxBus.get().register("wealth_chart_refresh", Boolean::class.java)
        // Each bus event repeats the request made in initData and is handled on the main thread;
        // the Boolean payload is not read.
        observable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Consumer<Boolean> {
            override fun accept(t: Boolean) {
                val wealthRequest = WealthRequest(NetConfig.merType)
                presenter?.getWealthData(wealthRequest)
            }

        })
        // Runs last, after the pager, listeners and bus subscription already exist.
        initData()
    }

    // Reloads chart data for the current NetConfig.merType and forwards the refresh to the child
    // page.
    fun refreshMerTypeData() {
        val wealthRequest = WealthRequest(NetConfig.merType)
        presenter?.getWealthData(wealthRequest)
        mFragment?.refreshMerTypeData()
    }

    private fun initData() {
        //初始化P
        presenter = WealthPresenter(this, WeakReference(this))
        // The !! relies on the presenter being created on the line above.
        lifecycle.addObserver(presenter!!)
        val wealthRequest = WealthRequest(NetConfig.merType)
        presenter?.getWealthData(wealthRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val timeTv = data?.getStringExtra("time_tv")
            // Dots are replaced with dashes so the value matches the "yyyy-MM-dd" pattern used in
            // the check below.
            todayDate = timeTv?.replace(".", "-")
            monthDate = timeTv?.replace(".", "-")
            startDate = data?.getStringExtra("startTime")?.replace(".", "-")
            endDate = data?.getStringExtra("endTime")?.replace(".", "-")
            // Only a date accepted by isCurrentDate against today's time is forwarded to the child
            // page; otherwise a long toast is shown. startDate and endDate are stored but not
            // passed on here.
            if (DateTimeUtils.isCurrentDate(DateTimeUtils.getTime(Date()), todayDate, "yyyy-MM-dd")) {
                mFragment?.setData(todayDate)
            } else {
                ToastUtils.longToast(AppContext.get(), "\u4e0d\u80fd\u5927\u4e8e\u5f53\u524d\u65f6\u95f4")
            }
        }
    }

    // Drawing happens here rather than in setData, after the 100 ms delay set there.
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val dataList = wealthCurveData?.getDataList
            val xData = ArrayList<String>()
            val yData = ArrayList<Double>()
            dataList?.let {
                try {
                    if (!it.isEmpty()) {
                        // Builds parallel lists, so index i holds the localDate label in xData and
                        // the amount of the same entry in yData. A null field or an unparsable
                        // amount throws before setData is called, so the chart stays unchanged and
                        // the catch toast is shown. An empty list does nothing.
                        for (i in 0..(it.size - 1)) {
                            xData.add(it.get(i).localDate!!)
                        }
                        for (i in 0..(it.size - 1)) {
                            yData.add(it.get(i).amount!!.toDouble())
                        }
                        requireView().findViewById<ScrollChartView>(R.id.scroll_chart_main)?.setData(xData, yData)
                        // A single point needs no scroll; with 5 points this passes 4, the last
                        // index.
                        if (yData.size > 1)
                            requireView().findViewById<ScrollChartView>(R.id.scroll_chart_main)?.smoothScrollTo(yData.size - 1)
                    }
                } catch (e: Exception) {
                    ToastUtils.longToast(AppContext.get(), "\u8d22\u5bcc\u6570\u636e\u5f02\u5e38")
                }
            }
        }
    }

    override fun setData(data: Any) {
        // The cast throws if anything other than a WealthCurve arrives.
        wealthCurveData = data as WealthCurve
        // Each call posts another message; any that are still pending are cleared in
        // onDestroyView.
        handler.sendEmptyMessageDelayed(0, 100)
    }

    override fun onDestroyView() {
        // Cleared before the view goes away, so handleMessage never calls requireView once there
        // is no view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the register call from init, using the stored stream.
        RxBus.get().unregister("wealth_chart_refresh", observable!!)
    }

}
