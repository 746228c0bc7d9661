/*
 * Lets the user choose between the SMS password reset and the ID-card password reset, both started
 * with the same request code. A RESULT_OK from either one is passed unchanged to this screen's own
 * caller, and then this screen closes. A cancelled child leaves the user here to choose again.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.app.Activity
import android.content.Intent

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_find_password_setting.*

/**
 * 找回密码: picks the SMS or the ID-card route and hands their phone/pwd back to LoginActivity.
 */
class FindPasswordSettingActivity : BaseActivity() {

    // Both routes share this code, so onActivityResult treats them alike; their results use the
    // same phone and pwd keys.
    private val FIND_PWD_CODE = 1

    override fun initView() {
        setCenterTitle("找回密码")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
    }

    override fun initListener() {
        id_activity_find_password_sms?.setOnClickListener {
            openActivity(ForgetPwdActivity::class.java, FIND_PWD_CODE)
        }
        id_activity_find_password_idcard?.setOnClickListener {
            openActivity(FindIdForgetPwdActivity::class.java, FIND_PWD_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FIND_PWD_CODE && resultCode == Activity.RESULT_OK) {
            // The child's Intent is forwarded as it is, so the caller receives the phone and pwd
            // extras directly.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun layoutID(): Int = R.layout.activity_find_password_setting
}
