/*
 * Fragment that hosts a segmented tab bar over a non-swiping pager and forwards business data to a
 * child page. init builds the adapter, creates one child fragment, attaches the adapter to the
 * pager and wires tab taps to pager positions. setData relays the bean to that child, so it has
 * effect only after init has run and the child has its own view.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.uikit.widget.NoScrollViewPager
import com.ixvaza.fastxagent.uikit.widget.SegmentTabLayout

class CooperationPartnerFragmentOne : BaseFragment() {

    override fun layoutID(): Int {
        return R.layout.fragment_cooperation_partner_one
    }

    var tabPagerAdapter: PageFragmentAdapter? = null

    override fun init(view: View) {
        tabPagerAdapter = PageFragmentAdapter(childFragmentManager)
        // Two tab titles are built. The first is chosen by whether UserPreference.getDQType()
        // returns "1", and only that first title is given a page.
        val mStrings = arrayOf(
                if ("1" == UserPreference.getDQType()) resources.getString(R.string.text_dpPos) else resources.getString(R.string.text_DPos)
                , resources.getString(R.string.text_mpos)
        )


        Fragment = CooperationPartnerFragmentOneChild()
        tabPagerAdapter?.addFrag(Fragment, mStrings[0])

        requireView().findViewById<NoScrollViewPager>(R.id.id_fragment_cooperation_partner_one_viewpager)?.adapter = tabPagerAdapter

        //初始化tab
        requireView().findViewById<SegmentTabLayout>(R.id.id_fragment_cooperation_partner_one_tablayout)?.setTableStrs(mStrings)
        // Unlike the neighbouring lookups, this one asserts non-null, so a layout without the tab
        // bar throws here.
        requireView().findViewById<SegmentTabLayout>(R.id.id_fragment_cooperation_partner_one_tablayout)!!.build()

        // Selecting a tab moves the pager to the same index.
        requireView().findViewById<SegmentTabLayout>(R.id.id_fragment_cooperation_partner_one_tablayout)?.setOnTabSelectListener(object : SegmentTabLayout.OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                requireView().findViewById<NoScrollViewPager>(R.id.id_fragment_cooperation_partner_one_viewpager)?.currentItem = position
            }
        })
    }
    /**
     * Assigned in init and null before it, so setData does nothing until init has run.
     */
    var Fragment: CooperationPartnerFragmentOneChild? = null
    var Fragment2: CooperationPartnerFragmentOneChild? = null
    /**
     * Calls the child's setData, which needs the child's own view to exist.
     */
    fun setData(business: CooperationPartnerDetailsBean.BusinessBean?) {
        Fragment?.setData(business, "1")
    }


}
