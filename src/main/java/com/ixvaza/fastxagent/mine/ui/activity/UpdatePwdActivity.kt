/*
 * Checks the three password fields in order and, only when all of them pass, asks UserPresenter to
 * change the password. The first failing check shows its toast and stops, so at most one message
 * appears per tap. Success shows a toast and closes the screen.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_update_pwd.*

/**
 * 修改登录密码
 */
class UpdatePwdActivity : BaseActivity() {

    private var mPresenter: UserPresenter? = null

    override fun initView() {
        setCenterTitle("修改登录密码")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
        mPresenter = UserPresenter(this)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_update_pwd_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val oldPwd = id_activity_update_pwd_old?.text.toString()
                val newPwd = id_activity_update_pwd_new?.text.toString()
                // The old password is only checked for being empty before it is sent.
                if (VerifyUtils.isNullOrEmpty(oldPwd)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_pwd))
                    return
                }
                // Only the length is checked: a 7-character new password is refused and an
                // 8-character one passes.
                if (newPwd.length < 8) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_pwd_min_length))
                    return
                }
                // The confirmation must equal the new password exactly, compared as plain strings.
                if (newPwd != id_activity_update_pwd_confirm?.text.toString()) {
                    ToastUtils.longToast(AppContext.get(), "两次输入的密码不一致")
                    return
                }
                mPresenter?.modifyPass(oldPwd, newPwd, object : LoadListener {
                    // Only success is handled here, and the screen stays open unless onLoadFinish
                    // runs.
                    override fun onLoadFinish(obj: Any?) {
                        ToastUtils.longToast(AppContext.get(), "修改成功")
                        finish()
                    }
                })
            }
        })
    }

    override fun layoutID(): Int = R.layout.activity_update_pwd
}
