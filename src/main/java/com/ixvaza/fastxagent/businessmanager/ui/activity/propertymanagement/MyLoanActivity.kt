/*
 * Shows a screen of two swipeable tabs, each holding a MyLoanFragment, under a loan title with a
 * back icon. All setup happens in initView, which builds the adapter, fills it and binds the pager
 * and the tab indicator to each other; initData and initListener do nothing.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement

import android.view.View
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.ui.fragment.MyLoanFragment
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.uikit.widget.NoScrollViewPager
import com.ixvaza.fastxagent.uikit.widget.indicator.TabPagerIndicator

class MyLoanActivity : BaseActivity() {

    var tabPagerAdapter: PageFragmentAdapter? = null

    override fun layoutID(): Int = R.layout.activity_my_loan

    override fun initView() {
        this.setCenterTitle(R.string.text_loan)
        this.setLeftImageView(R.drawable.icon_nav_back)
        this.tabPagerAdapter = PageFragmentAdapter(supportFragmentManager)
        val titles = arrayOf(resources.getString(R.string.text_loan_received), resources.getString(R.string.text_loan_send_out))
        // Tabs take the order in which they are added: argument 0 pairs with the first title and
        // argument 1 with the second, so the titles array and the newInstance arguments must stay
        // aligned.
        this.tabPagerAdapter?.addFrag(MyLoanFragment.newInstance(0),titles[0])
        this.tabPagerAdapter?.addFrag(MyLoanFragment.newInstance(1),titles[1])
        findViewById<NoScrollViewPager>(R.id.activity_my_loan_viewpager)?.adapter = this.tabPagerAdapter;
        findViewById<TabPagerIndicator>(R.id.activity_my_loan_tab)?.setViewPager(findViewById<NoScrollViewPager>(R.id.activity_my_loan_viewpager))
        findViewById<TabPagerIndicator>(R.id.activity_my_loan_tab)?.overScrollMode = View.OVER_SCROLL_NEVER

    }

    override fun initData() {}

    override fun initListener() {}
}
