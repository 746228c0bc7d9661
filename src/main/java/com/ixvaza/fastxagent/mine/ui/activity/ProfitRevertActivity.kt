/*
 * Shows a two-tab pager where each page is a ProfitRevertFragment created with index 0 or 1.
 * initView builds the adapter, binds the segment tab bar to the pager and opens on the first page.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.support.v4.app.Fragment
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.mine.ui.fragment.ProfitRevertFragment
import com.ixvaza.fastxagent.uikit.widget.SegmentTabLayout

import kotlinx.android.synthetic.main.activity_profit_revert.*

class ProfitRevertActivity : BaseActivity(), SegmentTabLayout.OnTabSelectListener {

    var type = 0
    var newInstance1: ProfitRevertFragment? = null
    var newInstance2: ProfitRevertFragment? = null
    var tabPagerAdapter: PageFragmentAdapter? = null

    override fun layoutID() = R.layout.activity_profit_revert

    override fun initView() {
        setCenterTitle(R.string.text_profit_title)
        setLeftImageView(R.drawable.icon_nav_back)
        // The adapter uses the support fragment manager. Fragments are added in tab order, so
        // index 0 is the first tab and index 1 the second.
        tabPagerAdapter = PageFragmentAdapter(this.supportFragmentManager)
        newInstance1 = ProfitRevertFragment.newInstance(0)
        newInstance2 = ProfitRevertFragment.newInstance(1)
        tabPagerAdapter?.addFrag(newInstance1 as Fragment, "激活")//激活 、 达标
        tabPagerAdapter?.addFrag(newInstance2 as Fragment, "达标")
        id_profit_revert_view_pager?.adapter = tabPagerAdapter
        id_profit_revert_tablayout?.setViewPager(id_profit_revert_view_pager)
        id_profit_revert_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER
        // With two fragments added the limit is 2, so neither page is destroyed when the user
        // switches tabs.
        id_profit_revert_view_pager?.offscreenPageLimit = tabPagerAdapter!!.count
        id_profit_revert_view_pager?.currentItem = 0
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun onTabSelect(position: Int) {

    }
}
