/*
 * Shows one withdrawal application taken from Intent extras (agentName, agentNum, applyTime, id,
 * status) and lets the user approve or reject it. Both buttons call
 * UserPresenter.withdrawalManageAudit with the stored id and agentNum, passing "0" to approve and
 * "1" to reject. The presenter reaches back through the WithdrawalManageVerifyIView callback, and
 * onSuccess closes the screen. initView must run before initListener, because the buttons use the
 * id and agentNum it reads.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.os.Bundle
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.view.WithdrawalManageVerifyIView
import com.ixvaza.fastxagent.component.util.ActivityManager
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import kotlinx.android.synthetic.main.activity_withdrawal_manage_verify.*
import java.lang.ref.WeakReference

/**
 * 提现管理Verify
 */


class WithdrawalManageVerifyActivity : RxAppCompatActivity(), WithdrawalManageVerifyIView {

    var mPresenter: UserPresenter? = null
    var agentNum: String? = null
    var id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_manage_verify)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        initView()
        initData()
        initListener()
    }

    fun initView() {
        // A missing extra yields null and therefore an empty label.
        id_withdrawal_manage_verify_name?.text = intent.getStringExtra("agentName")
        id_withdrawal_manage_time_number?.text = intent.getStringExtra("agentNum")
        id_withdrawal_manage_time_tv?.text = intent.getStringExtra("applyTime")
        agentNum = intent.getStringExtra("agentNum")
        id = intent.getStringExtra("id")

        // Status "0", "1" and "2" map to the pass, reject and pending labels; any other value
        // leaves the label as the layout defines it.
        when (intent.getStringExtra("status")) {
            "0" -> {
                id_withdrawal_manage_verify_state?.text = "(通过)"
            }
            "1" -> {
                id_withdrawal_manage_verify_state?.text = "(驳回)"
            }
            "2" -> {
                id_withdrawal_manage_verify_state?.text = "(待审核)"

            }

        }

        // The presenter holds this view only through a WeakReference.
        mPresenter =  UserPresenter(this, WeakReference<WithdrawalManageVerifyIView>(this))
    }

    fun initListener() {
        id_withdrawal_manage_verify_through?.setOnClickListener {
            // Audit code "0" matches the status value that initView labels as passed.
            mPresenter?.withdrawalManageAudit(id, agentNum, "0")
        }

        id_withdrawal_manage_verify_reject?.setOnClickListener {
            // Audit code "1" matches the status value labelled as rejected.
            mPresenter?.withdrawalManageAudit(id, agentNum, "1")
        }


    }

    fun initData() {

    }

    override fun onSuccess() {
        // Closes the screen once the presenter reports the audit succeeded.
        finish()
    }

}
