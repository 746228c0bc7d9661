/*
 * Shows two pages of ActivationDevicesChildFragment, created with indices 0 and 1, in a
 * NoScrollViewPager, and lets a SegmentTabLayout choose which page is on screen. initView builds
 * the adapter and the titles and gives the same title array to the tab layout. initListener
 * registers this activity as the tab listener, and onTabSelect moves the pager to the chosen
 * position, so tab order and page order must stay the same.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.devicesmanager.ui.fragment.ActivationDevicesChildFragment
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.uikit.widget.NoScrollViewPager
import com.ixvaza.fastxagent.uikit.widget.SegmentTabLayout

class ActivationDevicesActivity : BaseActivity(), SegmentTabLayout.OnTabSelectListener {

    var tabPagerAdapter: PageFragmentAdapter? = null

    override fun layoutID(): Int {
        return R.layout.activity_activation_devices
    }

    override fun initView() {
        setCenterTitle(R.string.text_activation_devices_query)
        setLeftImageView(R.drawable.icon_nav_back)

        //初始化适配
        tabPagerAdapter = PageFragmentAdapter(supportFragmentManager)

        // The first title depends on the stored DQType: "1" picks text_dp_pos_activation_devices,
        // and any other value picks text_big_pos_activation_devices. The second title is always
        // the mPOS one.
        val arrayOfTitles: Array<String> = arrayOf(
                if ("1" == UserPreference.getDQType()) resources.getString(R.string.text_dp_pos_activation_devices) else resources.getString(R.string.text_big_pos_activation_devices)
                , resources.getString(R.string.text_mpos_activation_devices))
        // Fragments are added in the same order as arrayOfTitles, so tab 0 shows newInstance(0)
        // and tab 1 shows newInstance(1).
        tabPagerAdapter?.addFrag(ActivationDevicesChildFragment.newInstance(0), arrayOfTitles[0])
        tabPagerAdapter?.addFrag(ActivationDevicesChildFragment.newInstance(1), arrayOfTitles[1])

        // 给ViewPager添加viewPagerAdapters
        findViewById<NoScrollViewPager>(R.id.id_activity_activation_devices_viewpager)?.adapter = tabPagerAdapter
        // 切换视图
        findViewById<SegmentTabLayout>(R.id.id_activity_activation_devices_tablayout)?.setTableStrs(arrayOfTitles)
        findViewById<SegmentTabLayout>(R.id.id_activity_activation_devices_tablayout).build()
    }

    override fun initListener() {
        findViewById<SegmentTabLayout>(R.id.id_activity_activation_devices_tablayout)?.setOnTabSelectListener(this)
    }

    override fun initData() {
    }

    /**
     * The tab position is used directly as the pager index, which works only because both were
     * built from the same two-entry order.
     */
    override fun onTabSelect(position: Int) {
        findViewById<NoScrollViewPager>(R.id.id_activity_activation_devices_viewpager)?.currentItem = position
    }

}
