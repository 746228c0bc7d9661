/*
 * Hosts the trade-query tabs. It builds a PageFragmentAdapter, adds a TradeQueryChildFragment
 * created with 4, and binds the NoScrollViewPager to the TabPagerIndicator. The first tab title
 * depends on the stored UserPreference.dQType value. All setup happens in initView, while the
 * listener and data hooks do nothing.
 */
package com.ixvaza.fastxagent.bill.ui.activity

import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.bill.ui.fragment.TradeQueryChildFragment
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.uikit.widget.NoScrollViewPager
import com.ixvaza.fastxagent.uikit.widget.indicator.TabPagerIndicator

class TradeQueryActivity : BaseActivity() {

    var tabPagerAdapter: PageFragmentAdapter? = null

    override fun layoutID() = R.layout.activity_bill

    override fun initView() {

        setCenterTitle(R.string.trade_query_text)
        setLeftImageView(R.drawable.icon_nav_back)
        tabPagerAdapter = PageFragmentAdapter(supportFragmentManager)
        val arr = arrayOfNulls<String>(2)
        // The constant "1" is on the left of the comparison, so a null dQType simply takes the
        // else branch.
        if("1" == UserPreference.dQType){
            arr[0] = resources.getString(R.string.text_dp_pos_trade)
        }else{
            arr[0] = resources.getString(R.string.text_big_pos_trade)
        }
        arr[1] = resources.getString(R.string.text_mpos_trade)
        // Pages show in the order they are added, and this page takes arr[0] as its tab title.
        tabPagerAdapter?.run { addFrag(TradeQueryChildFragment.newInstance(4), arr[0]) }
        // The pager gets its adapter before the indicator is bound to it, so the indicator binds
        // to a pager that already has its pages.
        findViewById<NoScrollViewPager>(R.id.id_activity_trade_query_viewpager)?.run { adapter = tabPagerAdapter }
        findViewById<TabPagerIndicator>(R.id.id_activity_trade_query_tablayout)?.run { viewPager = this@TradeQueryActivity.findViewById<NoScrollViewPager>(R.id.id_activity_trade_query_viewpager) }
        // Turns off overscroll effects on the tab strip.
        findViewById<TabPagerIndicator>(R.id.id_activity_trade_query_tablayout)?.run { overScrollMode = View.OVER_SCROLL_NEVER }
    }

    override fun initListener() {
    }

    override fun initData() {}

}
