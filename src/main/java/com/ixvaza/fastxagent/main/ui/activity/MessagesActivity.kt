/*
 * Messages screen with two tabs, each a MeassageChildFragment: index 0 for messages and index 1
 * for announcements. The tabs are paged by a ViewPager that is linked to a TabPagerIndicator. All
 * setup happens in initView; initData and initListener are empty.
 */
package com.ixvaza.fastxagent.main.ui.activity

import android.support.v4.view.ViewPager
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.main.ui.fragment.MeassageChildFragment
import com.ixvaza.fastxagent.uikit.widget.indicator.TabPagerIndicator

class MessagesActivity : BaseActivity() {
    private var fragmentAdapter: PageFragmentAdapter? = null

    override fun layoutID(): Int {
        return R.layout.activity_messages
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initView() {
        setCenterTitle(R.string.text_messages)
        setLeftImageView(R.drawable.icon_nav_back)
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        fragmentAdapter?.addFrag(MeassageChildFragment.newInstance(0), "消息")
        fragmentAdapter?.addFrag(MeassageChildFragment.newInstance(1), "公告")
        findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.adapter = fragmentAdapter
        // Linked after the adapter is attached, so the pager already holds both pages when the
        // indicator reads it.
        findViewById<TabPagerIndicator>(R.id.id_activity_messages_tablayout)?.setViewPager(findViewById<ViewPager>(R.id.id_activity_messages_view_pager))
        findViewById<TabPagerIndicator>(R.id.id_activity_messages_tablayout)?.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // A limit equal to the page count (2) keeps both fragments alive while switching tabs
        // instead of recreating them.
        findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.offscreenPageLimit = fragmentAdapter?.count!!
        // Opens on the messages tab, index 0.
        findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.currentItem = 0
    }
}
