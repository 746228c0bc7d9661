/*
 * Shows wealth items in a two-column grid and an agent total in a text view. One presenter, given
 * weak references to this fragment as both view interfaces, reports back through setWealthData and
 * setData(Any). Loads start from data(), setData(date, type), setDayData or a pull refresh. Type 2
 * sends a date, while other types send an empty string. A pull refresh also posts
 * "wealth_chart_refresh" on RxBus.
 */
package com.ixvaza.fastxagent.wealth.ui.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils
import com.ixvaza.fastxagent.wealth.adapter.WealthAdapter
import com.ixvaza.fastxagent.wealth.presenter.WealthPresenter
import com.ixvaza.fastxagent.wealth.repository.bean.StandardCurveBean
import com.ixvaza.fastxagent.wealth.repository.bean.Wealth
import com.ixvaza.fastxagent.wealth.repository.bean.request.WealthRequest
import com.ixvaza.fastxagent.wealth.view.WealthCurveIView
import com.ixvaza.fastxagent.wealth.view.WealthIView

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat

/**
 * 营销中心fragment
 *
 */
class WealthChildFragment : BaseFragment(), WealthIView, OnRecycleItemClickListener<Wealth>,
    WealthCurveIView {

    companion object {
        fun newInstance(type: Int?, posType: String?): WealthChildFragment {
            return WealthChildFragment().apply {
                val args = Bundle()
                // A null type throws here.
                args.putInt("type", type!!)
                args.putString("posType", posType)
                arguments = args
            }
        }
    }

    private var mPresenter: WealthPresenter? = null
    private var mAdapter: WealthAdapter? = null

    private var mTodayDate: String? = null
    /**
     * onCreate overwrites this with the argument. Bundle.getInt gives 0 if the key is missing, and
     * it is null only without arguments.
     */
    private var type: Int? = 1
    private var posType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.type = arguments?.getInt("type")
        this.posType = arguments?.getString("posType")
    }

    override fun layoutID(): Int {
        return R.layout.fragment_wealth_child_layout
    }

    override fun init(view: View) {
        // Until init runs, mPresenter is null, so the loader methods below do nothing.
        this.mPresenter = WealthPresenter(this, WeakReference(this), WeakReference(this))
        lifecycle.addObserver(this.mPresenter!!)
        this.mAdapter = WealthAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.id_fragment_wealth_child_recycler_view)?.layoutManager =
                activity?.let { GridLayoutManager(it, 2) }
        requireView().findViewById<RecyclerView>(R.id.id_fragment_wealth_child_recycler_view)?.adapter =
                this.mAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_wealth_child_smart_refresh_layout)?.setOnRefreshListener(
            object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    val request = WealthRequest()
                    request.type = type
                    // Uses whatever date the last data() or setData call stored, which may still
                    // be null.
                    if (type == 2) {
                        mPresenter?.getWealthData(type, mTodayDate)
                        request.localDate = mTodayDate
                    } else {
                        mPresenter?.getWealthData(type, "")
                    }
                    // The account total is requested on every refresh, with localDate set only for
                    // type 2.
                    mPresenter?.getAccount(request)
                    RxBus.get().post("wealth_chart_refresh", true)
                }
            })
    }

    /**
     * Updates the stored date and type but reloads only the list, not the account total.
     */
    fun setDayData(todayDate: String?, type: Int?) {
        this.mTodayDate = todayDate
        this.type = type
        this.mPresenter?.getWealthData(type, todayDate)
    }

    fun setData(todayDate: String?, type: Int?) {
        this.mTodayDate = todayDate
        this.type = type
        val request = WealthRequest()
        request.type = type

        // For type 2, an empty date falls back to getLastDayDate formatted as yyyy-MM-dd. A null
        // date fails both tests ("" != null) and reaches the second branch as null.
        if (type == 2 && "" == todayDate) {
            mTodayDate = simpDataFormat?.format(DateTimeUtils.getLastDayDate())
            this.mPresenter?.getWealthData(type, mTodayDate)
        } else if (type == 2 && "" != todayDate) {
            this.mPresenter?.getWealthData(type, mTodayDate)
        } else {
            this.mPresenter?.getWealthData(type, "")
        }
        // Unlike data(), localDate is set here for every type.
        request.localDate = mTodayDate
        this.mPresenter?.getAccount(request)
    }

    /**
     * For type 2, this always resets the stored date to getLastDayDate, discarding any date set
     * earlier.
     */
    override fun data() {
        val request = WealthRequest()
        request.type = type
        if (type == 2) {
            mTodayDate = simpDataFormat?.format(DateTimeUtils.getLastDayDate())
            mPresenter?.getWealthData(type, mTodayDate)
            request.localDate = mTodayDate
        } else {
            mPresenter?.getWealthData(type, "")
        }
        mPresenter?.getAccount(request)
    }

    override fun lazyLoad() {

    }

    override fun onItemClick(itemView: View, pos: Int, data: Wealth) {

    }

    /**
     * Ends the pull-refresh header once the list arrives.
     */
    override fun setWealthData(list: MutableList<Wealth>?) {
        mAdapter?.replace(list)
        requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_wealth_child_smart_refresh_layout)?.finishRefresh()
    }


    /**
     * Builds a new formatter on every read, so it is never actually null.
     */
    val simpDataFormat: SimpleDateFormat?
        get() = SimpleDateFormat("yyyy-MM-dd")

    /**
     * A different overload from setData(String?, Int?). The cast throws ClassCastException for
     * anything but StandardCurveBean.
     */
    override fun setData(data: Any) {//总数
        val result = data as StandardCurveBean
        requireView().findViewById<TextView>(R.id.id_fragment_wealth_total_number)?.text =
                result.agentCount
    }

}
