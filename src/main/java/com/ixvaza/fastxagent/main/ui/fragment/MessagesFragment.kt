/*
 * Shows two MeassageChildFragment pages, type 0 and type 1, in a ViewPager tied to a
 * TabPagerIndicator. All of this is built once in init.
 */
package com.ixvaza.fastxagent.main.ui.fragment

import android.support.v4.view.ViewPager
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.uikit.widget.indicator.TabPagerIndicator

class MessagesFragment : BaseFragment() {
    private var fragmentAdapter: PageFragmentAdapter? = null
    override fun init(view: View) {
        // Uses childFragmentManager because the pages are nested inside this fragment.
        fragmentAdapter = PageFragmentAdapter(childFragmentManager)
        fragmentAdapter?.addFrag(MeassageChildFragment.newInstance(0), "消息")
        fragmentAdapter?.addFrag(MeassageChildFragment.newInstance(1), "公告")


        requireView()?.findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.adapter = fragmentAdapter
        // Binds the tabs to the pager, so the tab titles come from the names passed to addFrag.
        requireView()?.findViewById<TabPagerIndicator>(R.id.id_activity_messages_tablayout)?.setViewPager(requireView()?.findViewById(R.id.id_activity_messages_view_pager))
        requireView()?.findViewById<TabPagerIndicator>(R.id.id_activity_messages_tablayout)?.overScrollMode = View.OVER_SCROLL_NEVER
        // Sets the limit to the page count, here 2, so neither page is destroyed when the user
        // swipes between them.
        requireView()?.findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.offscreenPageLimit = fragmentAdapter?.count!!

        requireView()?.findViewById<ViewPager>(R.id.id_activity_messages_view_pager)?.currentItem = 0
    }

    override fun layoutID(): Int = R.layout.activity_messages

}
