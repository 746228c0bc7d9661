/*
 * Collects phone, SMS code and password for registration, checks them locally, then hands each
 * request to UserPresenter, which reports back through the RegisterIView callbacks implemented
 * here. initData creates the presenter. The click handlers reach it only through a safe call, so a
 * click before it exists does nothing. The presenter's tick and finish callbacks drive the
 * send-code button, disabling it with a countdown and then restoring it. On success, the phone and
 * password captured at submit time are returned to the caller as the activity result.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.main.ui.activity.UrlActivity
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.view.RegisterIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_register.*

import java.lang.ref.WeakReference

/**
 * 注册页面
 */
class RegisterActivity:BaseActivity(),RegisterIView{

    private var tag: String? = ""
    /**
     * Kept as fields so onRegisterSuccess returns exactly the values that were submitted, even if
     * the inputs are edited afterwards.
     */
    var phone:String? = null
    var pwd:String? = null


    private var mPresenter: UserPresenter? = null


    override fun initView() {

        tag = intent.getStringExtra("tag")

        setCenterTitle(R.string.register_name)
        setLeftImageView(R.drawable.icon_nav_back)

    }

    override fun initListener() {
        id_activity_register_btn_send_verify_code?.setOnClickListener(object:NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // Only emptiness is checked before asking for a code; the phone-format check
                // exists only in requestBefore.
                val mobile = id_activity_register_edit_phone?.text.toString()
                if (VerifyUtils.isNullOrEmpty(mobile)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_phone))
                    return
                }
                mPresenter?.sendSms(mobile, 1)
            }
        })

        id_activity_register_button?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                requestBefore()
            }
        })
        id_activity_protocol?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // An empty stored registrationUrl makes the tap do nothing instead of opening a
                // blank page.
                if (VerifyUtils.isNullOrEmpty(SettingPreference.get("registrationUrl","").toString())) {
                    return
                }
                val intent = Intent(this@RegisterActivity, UrlActivity::class.java)
                intent.putExtra("url", SettingPreference.get("registrationUrl","").toString())
                intent.putExtra("titleName", resources.getString(R.string.text_agree_protocol))
                startActivity(intent)
            }
        })
    }

    override fun initData() {
        // The view is passed as a WeakReference, and registering the presenter as a lifecycle
        // observer lets it receive this activity's lifecycle events.
        mPresenter = UserPresenter(this, WeakReference(this as RegisterIView))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Checks run in a fixed order (phone present, phone format, code present, password present,
     * password length) and stop at the first failure with a single toast, so the user sees one
     * message at a time.
     */
    private fun requestBefore(){
        phone = id_activity_register_edit_phone?.text.toString()
        pwd = id_activity_register_edit_password?.text.toString()
        val code = id_activity_register_edit_code?.text.toString()

        if (VerifyUtils.isNullOrEmpty(phone)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_phone))
            return
        }


        if (!VerifyUtils.validatePhone(phone)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_correct_phone))
            return
        }


        if (VerifyUtils.isNullOrEmpty(code)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_sms_code))
            return
        }

        if (VerifyUtils.isNullOrEmpty(pwd)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_pwd))
            return
        }

        // Elvis binds tighter than <, so this reads (length ?: 0) < 8: a 7-character password is
        // rejected and an 8-character one passes.
        if (pwd?.length?:0<8){
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_pwd_min_length))
            return
        }
        // The fallbacks only satisfy the nullable types, because toString() has already produced
        // non-null strings.
        mPresenter?.register(phone?:"",pwd?:"", code)


    }

    /**
     * 注册成功，将手机号和密码返回给上一页
     */
    override fun onRegisterSuccess() {
        ToastUtils.makeText(AppContext.get(), resources.getString(R.string.text_register_success), Toast.LENGTH_LONG).show()
        setResult(Activity.RESULT_OK,Intent().putExtra("phone",phone).putExtra("pwd",pwd))

        finish()
    }

    override fun onVerifySuccess() {

    }

    /**
     * Each tick disables the button and writes the time value into the countdown text;
     * onSendSmsFinish reverts the colour, the text and both flags.
     */
    override fun onSendSMSTick(time: Long) {
            id_activity_register_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this,R.color.color_999999))
            id_activity_register_btn_send_verify_code?.text = getString(R.string.text_get_verify_code_count, "" + time)
            id_activity_register_btn_send_verify_code?.isEnabled = false
            id_activity_register_btn_send_verify_code?.isClickable = false
    }

    override fun onSendSmsFinish() {
        id_activity_register_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary))
        id_activity_register_btn_send_verify_code?.text = getString(R.string.text_send_sms)
        id_activity_register_btn_send_verify_code?.isEnabled = true
        id_activity_register_btn_send_verify_code?.isClickable = true
    }

    override fun layoutID(): Int {
        return R.layout.activity_register
    }

}
