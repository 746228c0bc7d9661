/*
 * Resets the login password using the account, the ID card number and the settlement card number
 * instead of an SMS code. Fields are checked one by one in a fixed order, and the check stops at
 * the first problem with that field's own toast. The new password must be at least eight
 * characters long. When idResetPass finishes, the account and the new password go back to the
 * caller with RESULT_OK, and FindPasswordSettingActivity forwards them up.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_find_id_forget_pwd.*

/**
 * 身份证+结算卡找回登录密码; on success returns the account and the new pwd.
 */
class FindIdForgetPwdActivity : BaseActivity() {

    private var mPresenter: UserPresenter? = null

    override fun initView() {
        setCenterTitle("身份证找回密码")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
        // Created without a view reference; the outcome is handled only through the LoadListener
        // given to idResetPass.
        mPresenter = UserPresenter(this)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_find_id_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val account = id_activity_find_id_edit_account?.text.toString()
                val idnum = id_activity_find_id_edit_idcard?.text.toString()
                val cardNum = id_activity_find_id_edit_card?.text.toString()
                val pwd = id_activity_find_id_edit_password?.text.toString()
                // The order of these checks decides which toast the user sees first: account, then
                // ID number, then card number, then password length.
                if (VerifyUtils.isNullOrEmpty(account)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_agent_input_login_account))
                    return
                }
                if (VerifyUtils.isNullOrEmpty(idnum)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_id_card))
                    return
                }
                if (VerifyUtils.isNullOrEmpty(cardNum)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_merchant_settlement_card))
                    return
                }
                // This is only a lower bound: "1234567" (7 characters) is rejected and "12345678"
                // passes. No character-type rules are checked here.
                if (pwd.length < 8) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_pwd_min_length))
                    return
                }
                mPresenter?.idResetPass(account, idnum, cardNum, pwd, object : LoadListener {
                    override fun onLoadFinish(obj: Any?) {
                        // The account is stored under the key "phone", so the caller reads both
                        // reset routes with the same keys as ForgetPwdActivity.
                        setResult(Activity.RESULT_OK, Intent().putExtra("phone", account).putExtra("pwd", pwd))
                        // The screen closes only on success. A failed reset keeps the entered
                        // values for another try.
                        finish()
                    }
                })
            }
        })
    }

    override fun layoutID(): Int = R.layout.activity_find_id_forget_pwd
}
