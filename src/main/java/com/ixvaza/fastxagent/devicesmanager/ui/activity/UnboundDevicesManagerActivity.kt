/*
 * Shows a view pager holding one device-list fragment, with a right title button that opens a
 * filter dialog and passes its device criteria to that fragment. initView builds the adapter and
 * fragment from intent extras, and initListener wires the dialog. The tab position saved in type
 * decides whether filter results reach the fragment.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.common.widget.UnboundDevicesScreenDialog
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.uikit.widget.NoScrollViewPager
import com.ixvaza.fastxagent.uikit.widget.SegmentTabLayout
import kotlinx.android.synthetic.main.activity_unbound_devices_manager.*

class UnboundDevicesManagerActivity : BaseActivity(), SegmentTabLayout.OnTabSelectListener {
    var tabPagerAdapter: PageFragmentAdapter? = null
    // Holds the last tab position passed to onTabSelect; it starts at 0, so filtering works before
    // any tab is selected.
    var type = 0
    // Keeps the fragment added as the first page so the filter listener can reach it; stays null
    // until initView runs.
    var newInstance1: UnboundDevicesManagerFragment? = null

    override fun initView() {
        setCenterTitle(R.string.text_allocation_select_devices)
        setRightTextView(R.string.text_screen)
        setLeftImageView(R.drawable.icon_nav_back)
        val kind = intent.getStringExtra("id")
        val applyType = intent.getStringExtra("applyType")

        tabPagerAdapter = PageFragmentAdapter(supportFragmentManager)
        // When UserPreference.dQType is "1" the first title is text_dpPos; any other value,
        // including null, gives text_DPos.
        val tabTitle = arrayOf(
            resources.getString(if (UserPreference.dQType == "1") R.string.text_dpPos else R.string.text_DPos),
            "MPOS"
        )
        // A missing applyType extra becomes "0" and a missing id extra becomes ""; a null merType
        // stays null through the safe call.
        val fragment = UnboundDevicesManagerFragment.newInstance(
            NetConfig.merType?.toInt(),
            applyType ?: "0",
            kind ?: ""
        )
        newInstance1 = fragment
        tabPagerAdapter?.addFrag(fragment, tabTitle[0])
        id_activity_unbound_devices_manager_viewpager?.setAdapter(tabPagerAdapter)

    }

    override fun initListener() {
        setBtnRightListener(View.OnClickListener {
            /*筛选*/
            UnboundDevicesScreenDialog(this)
                .setScreenListener { _, _, _, _, _, deviceNumberOrMobileNumber, deviceNumber ->
                    if (type == 0) {
                        // Only the last two dialog values are forwarded; the fragment gets null
                        // for its first four arguments.
                        newInstance1?.setFragmentData(null, null, null, null, deviceNumberOrMobileNumber, deviceNumber)
                    }
                }
                .show()
        })
    }

    override fun initData() {

    }

    override fun layoutID(): Int {
        return R.layout.activity_unbound_devices_manager
    }

    override fun onTabSelect(position: Int) {
        this.type = position
        id_activity_unbound_devices_manager_viewpager.setCurrentItem(position)
    }
}
