/*
 * Hosts four WealthChildFragment pages in a non-swiping view pager. The pages are switched either
 * by a two-entry segment tab strip or by four text buttons (total, day, week, month). Each button
 * sets `type` to 1–4, pushes `todayDate` and that type into the matching page, highlights the
 * button and moves the pager to index type−1. `setData` stores the date supplied from outside, and
 * `refreshMerTypeData` reloads only the visible page. Every lookup goes through `view!!`, so these
 * methods need the view to exist; the listener must be set before `init` to receive the first
 * mode.
 */
package com.ixvaza.fastxagent.wealth.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.uikit.widget.NoPreloadNoScrollViewPager
import com.ixvaza.fastxagent.uikit.widget.SegmentTabLayout
import com.ixvaza.fastxagent.wealth.view.CalendarListener

class WealthChildFragmentNew : BaseFragment(), View.OnClickListener {

    var tabPagerAdapter: PageFragmentAdapter? = null
    /**
     * Selected mode, 1 to 4. It starts at 1 to match the `setBackground(1)` call in `init`, and
     * every `setData` call passes it on to a page.
     */
    private var type: Int? = 1
    /**
     * Nothing shown changes this, so every page is created with the string "0".
     */
    private var posType: Int? = 0
    private var fragment: WealthChildFragment? = null
    private var fragment2: WealthChildFragment? = null
    private var fragment3: WealthChildFragment? = null
    private var fragment4: WealthChildFragment? = null
    /**
     * Stays empty until `setData` receives a non-null date, so pages loaded before then get "".
     */
    private var todayDate: String = ""
    private var calendarListener:CalendarListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setCalendarListener(calendarListener: CalendarListener){
        this.calendarListener = calendarListener
    }

    override fun layoutID(): Int = R.layout.fragment_wealth_child_layout_new

    override fun init(view: View) {

        tabPagerAdapter = PageFragmentAdapter(childFragmentManager)
        // The first title depends on whether `UserPreference.DQType` equals "1"; the list always
        // has exactly two entries.
        val titleList: Array<String> = arrayOf(resources.getString(if("1" == UserPreference.DQType) R.string.text_dpPos else R.string.text_DPos),
                resources.getString(R.string.text_mpos))
        fragment = WealthChildFragment.newInstance(1, posType.toString())
        fragment2 = WealthChildFragment.newInstance(2, posType.toString())
        fragment3 = WealthChildFragment.newInstance(3, posType.toString())
        fragment4 = WealthChildFragment.newInstance(4, posType.toString())
        // Titles repeat: pages 0 and 2 use `titleList[0]`, and pages 1 and 3 use `titleList[1]`.
        // The tab strip gets only two titles, so pages 2 and 3 are reached only through the week
        // and month buttons.
        tabPagerAdapter?.addFrag(fragment, titleList[0])
        tabPagerAdapter?.addFrag(fragment2, titleList[1])
        tabPagerAdapter?.addFrag(fragment3, titleList[0])
        tabPagerAdapter?.addFrag(fragment4, titleList[1])
        this.view!!.findViewById<NoPreloadNoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.adapter = tabPagerAdapter

        this.view!!.findViewById<SegmentTabLayout>(R.id.id_fragment_wealth_child_tablayout)?.setTableStrs(titleList)
        this.view!!.findViewById<SegmentTabLayout>(R.id.id_fragment_wealth_child_tablayout).build()
        // Tab selection only moves the pager to the same index; unlike the buttons, it neither
        // changes `type` nor reloads data.
        this.view!!.findViewById<SegmentTabLayout>(R.id.id_fragment_wealth_child_tablayout)?.setOnTabSelectListener(object : SegmentTabLayout.OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                this@WealthChildFragmentNew.view!!.findViewById<NoPreloadNoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.currentItem = position
            }
        })

        this.view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_total)?.setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_day_count)?.setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_week_count)?.setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_month_count)?.setOnClickListener(this)

        // Starts in total mode, which highlights the total button and sends "1" to the calendar
        // listener.
        setBackground(1)
    }

    /**
     * Picks the page from the pager's current index. A null index (pager not found) or any index
     * outside 0–3 does nothing.
     */
    fun refreshMerTypeData() {
        when (view!!.findViewById<NoPreloadNoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.currentItem) {
            0 -> {
                fragment?.setData(todayDate, type)
            }
            1 -> {
                fragment2?.setData(todayDate, type)
            }
            2 -> {
                fragment3?.setData(todayDate, type)
            }
            3 -> {
                fragment4?.setData(todayDate, type)
            }
        }
    }

    /**
     * A null date keeps the previous `todayDate`, but the raw argument, null included, is what
     * `fragment2.setDayData` receives.
     */
    fun setData(todayDate: String?) {
        if (todayDate != null) {
            this.todayDate = todayDate
        }
        fragment2?.setDayData(todayDate, type)
    }

    /**
     * Matches the clicked view by equality against each button looked up again. For example, the
     * day button sets type 2, reloads `fragment2`, and shows pager index 1. Clicks on any other
     * view are ignored.
     */
    override fun onClick(v: View?) {
        if (v == view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_total)) {
            type = 1
            fragment?.setData(todayDate, type)
            setBackground(type!!)
            view!!.findViewById<NoPreloadNoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.currentItem = 0
        } else if (v == view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_day_count)) {
            type = 2
            fragment2?.setData(todayDate, type)
            setBackground(type!!)
            view!!.findViewById<NoPreloadNoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.currentItem = 1
        } else if (v == view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_week_count)) {
            type = 3
            fragment3?.setData(todayDate, type)
            setBackground(type!!)
            view!!.findViewById<NoPreloadNoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.currentItem = 2
        } else if (v == view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_month_count)) {
            type = 4
            fragment4?.setData(todayDate, type)
            setBackground(type!!)
            view!!.findViewById<NoPreloadNoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.currentItem = 3
        }
    }

    /**
     * All four buttons are reset to the plain drawable first so that only the selected one ends up
     * highlighted. The listener gets "2" only for the day mode and "1" for the other three. A
     * value outside 1–4 leaves every button plain and notifies no one.
     */
    fun setBackground(type: Int) {
        view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_total)?.setBackgroundResource(R.drawable.shape_round_while_theme)
        view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_day_count)?.setBackgroundResource(R.drawable.shape_round_while_theme)
        view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_week_count)?.setBackgroundResource(R.drawable.shape_round_while_theme)
        view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_month_count)?.setBackgroundResource(R.drawable.shape_round_while_theme)
        // Highlight the selected tab and tell the calendar which mode to use
        if (type == 1) {
            calendarListener?.updateListener("1")
            view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_total)?.setBackgroundResource(R.drawable.shape_while_border_fd4b2e)
        } else if (type == 2) {
            calendarListener?.updateListener("2")
            view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_day_count)?.setBackgroundResource(R.drawable.shape_while_border_fd4b2e)
        } else if (type == 3) {
            calendarListener?.updateListener("1")
            view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_week_count)?.setBackgroundResource(R.drawable.shape_while_border_fd4b2e)
        } else if (type == 4) {
            calendarListener?.updateListener("1")
            view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_month_count)?.setBackgroundResource(R.drawable.shape_while_border_fd4b2e)
        }
    }

    companion object {

        /**
         * Stores the given type in the arguments under the key "type".
         */
        fun newInstance(type: Int): WealthChildFragmentNew {
            val wcfn = WealthChildFragmentNew()
            val bundle = Bundle()
            bundle.putInt("type", type)
            wcfn.arguments = bundle
            return wcfn
        }
    }
}
