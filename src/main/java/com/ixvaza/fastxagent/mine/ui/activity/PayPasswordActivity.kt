/*
 * Handles the payment password in three modes chosen by the Type extra. Mode 0 sets a password
 * with a confirmation field, mode 1 checks the old password and then sets a new one, and mode 2
 * uses the password to submit a withdrawal of the money extra. One button serves every mode, and
 * onSuccess reads type and verified to decide whether to move to the next step or finish. With
 * jump set to 1, finishing a set or change opens MyBalanceActivity and passes drawalType along.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.os.Bundle
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.view.SettingPayPassIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_pay_password.*

import java.lang.ref.WeakReference

/**
 * 支付密码: Type 0 sets it; Type 1 checks the old one first, then sets the new one;
 * Type 2 takes it to withdraw "money" (from UserAdvanceActivity).
 * jump 1 (from the mine tab) goes on to the balance screen once set.
 */
class PayPasswordActivity : BaseActivity(), SettingPayPassIView {

    private var mPresenter: UserPresenter? = null
    private var type = 0
    private var jump = 0
    private var drawalType: String? = null
    private var money: String? = null
    /** Type 1: true once the old password has been accepted. */
    private var verified = false

    override fun initView() {
        // Missing extras default to 0, so starting the screen with no extras gives mode 0 without
        // the balance jump.
        type = intent.getIntExtra("Type", 0)
        jump = intent.getIntExtra("jump", 0)
        drawalType = intent.getStringExtra("drawalType")
        money = intent.getStringExtra("money")
        setCenterTitle(when (type) { 1 -> "修改支付密码"; 2 -> "提现"; else -> "设置支付密码" })
        setLeftImageView(R.drawable.icon_nav_back)
        // Modes 1 and 2 take a single entry, so the confirm field is hidden. Mode 1 shows it again
        // after the old password is accepted.
        if (type != 0) {
            // With money "100", mode 2 shows "提现金额 ￥100，请输入支付密码".
            id_activity_pay_password_hint?.text = if (type == 2) "提现金额 ￥$money，请输入支付密码" else "请输入原支付密码"
            id_activity_pay_password_confirm?.visibility = View.GONE
        }
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference(this as SettingPayPassIView))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_pay_password_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val pwd = id_activity_pay_password_edit?.text.toString()
                // The six-character length check applies in every mode, before any request is
                // sent.
                if (pwd.length != 6) {
                    ToastUtils.longToast(AppContext.get(), "请输入6位数字支付密码")
                    return
                }
                // A withdrawal returns early, before the confirm comparison, because its confirm
                // field is hidden.
                if (type == 2) {
                    mPresenter?.withdrawal(money, pwd, drawalType)
                    return
                }
                // In mode 1 before verification, the entry is the old password and goes only to
                // validationPayPass.
                if (type == 1 && !verified) {
                    mPresenter?.validationPayPass(pwd)
                    return
                }
                // This is reached in mode 0, and in mode 1 after verification. For example,
                // "123456" against "123465" is refused.
                if (pwd != id_activity_pay_password_confirm?.text.toString()) {
                    ToastUtils.longToast(AppContext.get(), "两次输入的密码不一致")
                    return
                }
                mPresenter?.updatePayPass(pwd)
            }
        })
    }

    override fun onSuccess() {
        // In mode 1 the first success means the old password was accepted. The field is cleared
        // and the confirm field is shown for the new password.
        if (type == 1 && !verified) {
            verified = true
            id_activity_pay_password_hint?.text = "请设置新的6位数字支付密码"
            id_activity_pay_password_edit?.setText("")
            id_activity_pay_password_confirm?.visibility = View.VISIBLE
            return
        }
        ToastUtils.longToast(AppContext.get(), "支付密码设置成功")
        // The balance screen opens before finish(), so it replaces this screen on the back stack.
        if (jump == 1) {
            val bundle = Bundle()
            bundle.putString("drawalType", drawalType)
            openActivity(MyBalanceActivity::class.java, bundle)
        }
        finish()
    }

    /**
     * Falls back to a fixed message when the result has no msg, then closes the screen.
     */
    override fun onSuccess(baseResult: BaseResult) {
        ToastUtils.longToast(AppContext.get(), baseResult.msg ?: "提现申请已提交")
        finish()
    }

    override fun onFailure() {
    }

    /** Withdrawal refused with 500/501: the password is entered again. */
    override fun onFailure(code: Int) {
        // Only the entry field is cleared. The type and verified flag stay as they are, so the
        // next tap retries the same step.
        id_activity_pay_password_edit?.setText("")
    }

    override fun layoutID(): Int = R.layout.activity_pay_password
}
