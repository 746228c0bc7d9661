/*
 * Shows a menu screen with three collapsible groups and six rows that each open another activity,
 * plus a right-hand title button that opens a web page. Each group header flips its own Boolean
 * flag and then sets the matching child layout to GONE or VISIBLE from that flag, so the flag and
 * the layout are meant to change together. The title bar and all listeners are set up in the
 * BaseActivity hooks, and initData does no work.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.content.Intent
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement.LoanApplyActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement.MyLoanHomeActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement.OweMoneyManageActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement.RepayManageActivity
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.main.ui.activity.UrlActivity
import kotlinx.android.synthetic.main.activity_property_management.*

class PropertyManagementActivity: BaseActivity() {

    override fun layoutID(): Int {
        return R.layout.activity_property_management
    }

    override fun initView() {
        setCenterTitle(R.string.trade_property_management_text)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView("说明")
    }

    override fun initListener() {
        // The page address is read from SettingPreference under the frozenExplain key on every
        // click, so a value stored after the screen opened is still used; the title extra repeats
        // the right-button text.
        setBtnRightListener(View.OnClickListener {
            val intent = Intent(this, UrlActivity::class.java)
            intent.putExtra("url", SettingPreference.get("frozenExplain", "").toString())
            intent.putExtra("titleName", "说明")
            startActivity(intent)
        })

        // The toggle goes by IsShowloan rather than by layout1's current visibility: since the
        // flag starts false, the first click always makes layout1 VISIBLE, whatever the layout
        // file set it to.
        id_property_management_loan_management_rl?.setOnClickListener{
            if(IsShowloan){
                IsShowloan = false
                layout1?.visibility = View.GONE
            }else{
                IsShowloan = true
                layout1?.visibility = View.VISIBLE
            }
        }

        id_property_management_arrears_management_rl?.setOnClickListener {
            if(IsShowArrears){
                IsShowArrears = false
                layout2?.visibility = View.GONE
            }else{
                IsShowArrears = true
                layout2?.visibility = View.VISIBLE
            }
        }

        id_property_management_freeze_management_rl?.setOnClickListener {
            if(IsShowFreeze){
                IsShowFreeze = false
                layout3?.visibility = View.GONE
            }else{
                IsShowFreeze = true
                layout3?.visibility = View.VISIBLE
            }
        }

        // The six rows from here on keep no state and just start their target activity through the
        // base class's openActivity.
        id_property_management_loan_rl?.setOnClickListener {
            openActivity(MyLoanHomeActivity::class.java)
        }

        id_property_management_transfer_rl?.setOnClickListener {
            openActivity(LoanApplyActivity::class.java)
        }

        id_property_management_arrears_rl?.setOnClickListener {
            openActivity(OweMoneyManageActivity::class.java)
        }

        id_property_management_repayment_rl?.setOnClickListener {
            openActivity(RepayManageActivity::class.java)
        }

        id_property_management_freeze_rl?.setOnClickListener {
            openActivity(FreezeManagementActivity::class.java)
        }

        id_property_management_thaw_rl?.setOnClickListener {
            openActivity(ThawManagementActivity::class.java)
        }
    }

    // There is one flag per collapsible group, and each is changed only by its own header's click
    // handler.
    var IsShowloan = false
    var IsShowArrears = false
    var IsShowFreeze = false

    override fun initData() {


    }
}
