/*
 * Hosts two WithdrawalManageFragment pages in a ViewPager with a tab indicator: "全部", created with
 * "", and pending sub-agent withdrawals, created with "2". The screen button opens
 * WithdrawalManageDialog with a type derived from the current page. It then routes the chosen date
 * range and state to one of the two fragments according to the returned state. setData fills the
 * header with an amount and a pending-application count. The fragment references are kept in
 * fields, created in initData.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.os.Bundle
import android.view.View
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.ui.fragment.WithdrawalManageFragment
import com.ixvaza.fastxagent.common.widget.WithdrawalManageDialog
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.component.util.ActivityManager
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.uikit.widget.indicator.TabPagerIndicator
import kotlinx.android.synthetic.main.activity_withdrawal_manage.*

/**
 * 提现管理
 */
class WithdrawalManageActivity : RxAppCompatActivity() {

    private var fragmentAdapter: PageFragmentAdapter? = null
    private var fragment: WithdrawalManageFragment? = null
    private var fragment2: WithdrawalManageFragment? = null
    // "2" when the second page is current, otherwise ""; written by tab clicks and by the screen
    // button.
    var type:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_manage)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        initView()
        initData()
        initListener()

    }

     fun setData(money: String, todo: String) {
        id_withdrawal_manage_tv?.text = money
        id_withdrawal_manage_todo?.text = "待处理申请（$todo）"
    }
    
    fun initView() {

    }

    fun initListener() {
        id_withdrawal_manage_screen_tv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Recomputed from currentItem on every click, so a page reached by swiping still
                // gets the right type, e.g. page 1 → "2".
                type = if (id_withdrawal_manage_view_pager?.currentItem == 1) "2" else ""
                val mDialog = WithdrawalManageDialog(this@WithdrawalManageActivity,type)
                mDialog.setScreenListener(object : WithdrawalManageDialog.OnCommonScreenListener() {
                    override fun onConfirmSelect(startTime: String?, stopTime: String?, state: String?) {
                        // State "3" goes to the second fragment; any other state, including null,
                        // goes to the first.
                        if (state=="3"){
                            fragment2?.setData(state, startTime, stopTime)
                        }else{
                            fragment?.setData(state, startTime, stopTime)
                        }

                    }
                })
                mDialog.show()
            }
        })

        id_withdrawal_manage_back?.setOnClickListener {
            finish()
        }
    }

    fun initData() {
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        fragment = WithdrawalManageFragment.newInstance("")
        fragment2 = WithdrawalManageFragment.newInstance("2")
        fragmentAdapter?.addFrag(fragment, "全部")
        fragmentAdapter?.addFrag(fragment2, "下级提现待审核")

        id_withdrawal_manage_view_pager?.adapter = fragmentAdapter
        // The limit equals the page count (2 here), so both fragments stay alive while off-screen
        // and can receive setData.
        id_withdrawal_manage_view_pager?.offscreenPageLimit = fragmentAdapter?.count ?: 0
        id_withdrawal_manage_tablayout?.setViewPager(id_withdrawal_manage_view_pager)
        id_withdrawal_manage_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER

        // Applies the same page-to-type mapping as the screen button: position 1 → "2", any other
        // position → "".
        id_withdrawal_manage_tablayout?.setOnTabClickListener(object :TabPagerIndicator.OnTabClickListener{
            override fun onTabClicked(position: Int) {
               if (position==1){
                   type="2"
               }else{
                   type=""
               }
            }

        })
    }

}
