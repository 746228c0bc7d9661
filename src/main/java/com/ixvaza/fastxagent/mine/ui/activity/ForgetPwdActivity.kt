/*
 * Resets the login password with an SMS code. The user requests a code for a phone number, then
 * submits the phone, the code and a new password. The presenter drives the send button through
 * onSendSMSTick and onSendSmsFinish: the button is disabled with a countdown label and later
 * restored. When resetPass finishes, the phone and new password go back with RESULT_OK under the
 * keys phone and pwd, the same keys FindIdForgetPwdActivity uses.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.view.UserSMSIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_forget_pwd.*

import java.lang.ref.WeakReference

/**
 * 短信找回登录密码; on success returns phone and the new pwd.
 */
class ForgetPwdActivity : BaseActivity(), UserSMSIView {

    private var mPresenter: UserPresenter? = null

    override fun initView() {
        setCenterTitle("短信找回密码")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
        // The view is handed over as UserSMSIView, the interface through which the countdown
        // callbacks below reach this screen.
        mPresenter = UserPresenter(this, WeakReference(this as UserSMSIView))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_forget_pwd_btn_send_verify_code?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val mobile = id_activity_forget_pwd_edit_phone?.text.toString()
                // Sending a code only requires a non-empty number. The stricter validatePhone
                // check applies only at submit.
                if (VerifyUtils.isNullOrEmpty(mobile)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_phone))
                    return
                }
                mPresenter?.sendSms(mobile, 2)
            }
        })
        id_activity_forget_pwd_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The phone is read again at submit, so if it was edited after the code was sent,
                // the edited number is the one submitted.
                val phone = id_activity_forget_pwd_edit_phone?.text.toString()
                val code = id_activity_forget_pwd_edit_code?.text.toString()
                val pwd = id_activity_forget_pwd_edit_password?.text.toString()
                // The checks run in order: phone format, then code, then password length. Only the
                // first failing check shows a toast.
                if (!VerifyUtils.validatePhone(phone)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_correct_phone))
                    return
                }
                if (VerifyUtils.isNullOrEmpty(code)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_sms_code))
                    return
                }
                // "1234567" (7 characters) is rejected and "12345678" is accepted. Only the length
                // is checked here.
                if (pwd.length < 8) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_pwd_min_length))
                    return
                }
                mPresenter?.resetPass(phone, pwd, code, object : LoadListener {
                    override fun onLoadFinish(obj: Any?) {
                        setResult(Activity.RESULT_OK, Intent().putExtra("phone", phone).putExtra("pwd", pwd))
                        finish()
                    }
                })
            }
        })
    }

    /**
     * Called with the time remaining. The button stays disabled for the whole countdown, so a new
     * code cannot be requested in the middle of it. The time is turned into a string for the
     * format argument; for example, 42 becomes "42".
     */
    override fun onSendSMSTick(time: Long) {
        id_activity_forget_pwd_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
        id_activity_forget_pwd_btn_send_verify_code?.text = getString(R.string.text_get_verify_code_count, "" + time)
        id_activity_forget_pwd_btn_send_verify_code?.isEnabled = false
    }

    /**
     * Restores the colour, label and enabled state, so a new code can be requested again.
     */
    override fun onSendSmsFinish() {
        id_activity_forget_pwd_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        id_activity_forget_pwd_btn_send_verify_code?.text = getString(R.string.text_send_sms)
        id_activity_forget_pwd_btn_send_verify_code?.isEnabled = true
    }

    override fun layoutID(): Int = R.layout.activity_forget_pwd
}
