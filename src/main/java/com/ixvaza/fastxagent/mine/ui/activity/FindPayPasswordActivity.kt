/*
 * Resets the payment password in two stages that share one success callback. The verify button
 * sends the ID number and settlement card number through payPassSms. The new-password field and
 * the submit button start disabled and are enabled only when onSuccess first fires. The verified
 * flag decides what onSuccess means: the first call unlocks the form, and any later call follows
 * updatePayPass and closes the screen. The failure callbacks and the BaseResult variant do nothing
 * here, so a refused step leaves the form unchanged.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.view.SettingPayPassIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_find_pay_password.*

import java.lang.ref.WeakReference

/**
 * 找回支付密码: ID number and settlement card are checked first, then the new password is set.
 */
class FindPayPasswordActivity : BaseActivity(), SettingPayPassIView {

    private var mPresenter: UserPresenter? = null
    /**
     * False until the first onSuccess. It is never set back to false, so verification happens once
     * for each opening of the screen.
     */
    private var verified = false

    override fun initView() {
        setCenterTitle("找回支付密码")
        setLeftImageView(R.drawable.icon_nav_back)
        // Both start disabled, so updatePayPass cannot be reached before the ID and card check
        // succeeds.
        id_activity_find_pay_password_new?.isEnabled = false
        id_activity_find_pay_password_button?.isEnabled = false
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference(this as SettingPayPassIView))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_find_pay_password_verify?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // After verification the verify button does nothing, so a second tap cannot send
                // payPassSms again.
                if (verified) return
                val idnum = id_activity_find_pay_password_idcard?.text.toString()
                val num = id_activity_find_pay_password_card?.text.toString()
                if (VerifyUtils.isNullOrEmpty(idnum)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_id_card))
                    return
                }
                if (VerifyUtils.isNullOrEmpty(num)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_merchant_settlement_card))
                    return
                }
                mPresenter?.payPassSms(idnum, num)
            }
        })
        id_activity_find_pay_password_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val pwd = id_activity_find_pay_password_new?.text.toString()
                // The length must be exactly six: "12345" and "1234567" are both refused. Only the
                // length is checked, not that the characters are digits.
                if (pwd.length != 6) {
                    ToastUtils.longToast(AppContext.get(), "请输入6位数字支付密码")
                    return
                }
                mPresenter?.updatePayPass(pwd)
            }
        })
    }

    /**
     * The first success comes from payPassSms, and success only unlocks the form. Any later
     * success can only follow updatePayPass, because the verify path is blocked by then.
     */
    override fun onSuccess() {
        if (!verified) {
            verified = true
            id_activity_find_pay_password_new?.isEnabled = true
            id_activity_find_pay_password_button?.isEnabled = true
            return
        }
        ToastUtils.longToast(AppContext.get(), "支付密码设置成功")
        finish()
    }

    override fun onSuccess(baseResult: BaseResult) {
    }

    override fun onFailure() {
    }

    override fun onFailure(code: Int) {
    }

    override fun layoutID(): Int = R.layout.activity_find_pay_password
}
