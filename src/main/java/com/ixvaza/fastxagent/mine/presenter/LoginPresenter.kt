/*
 * login builds the request, shows a loading dialog and subscribes to the model's observable. Both
 * outcomes dismiss the dialog before reporting: success goes to the activity as LoginIView along
 * with the typed phone, and failure becomes a toast.
 */
package com.ixvaza.fastxagent.mine.presenter

import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.component.util.signcheck.LDPwdEncryptUtils
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.mine.model.LoginIModel
import com.ixvaza.fastxagent.mine.model.impl.LoginIModelImpl
import com.ixvaza.fastxagent.mine.repository.bean.request.LoginRequest
import com.ixvaza.fastxagent.mine.ui.activity.LoginActivity
import com.ixvaza.fastxagent.mine.view.LoginIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog

import rx.functions.Action1

/**
 * 登录: the password goes out SHA1-hashed like the reset/change requests.
 */
class LoginPresenter(private val activity: LoginActivity) : BasePresenter<Any>() {

    /**
     * The model comes from ViewModelProviders, scoped to the activity, so it survives re-creation
     * of that activity.
     */
    private val mLoginModel: LoginIModel = ViewModelProviders.of(activity).get(LoginIModelImpl::class.java)
    private val iView: LoginIView = activity

    fun login(phone: String, pwd: String) {
        val request = LoginRequest()
        request.adminName = phone
        // Only the hash goes into the request; the raw pwd is not kept in it.
        request.adminPass = LDPwdEncryptUtils.encryptSHA1ToString(pwd)
        LoadDialog.show(activity)
        mLoginModel.login(request).subscribe({
            LoadDialog.dismiss(activity)
            iView.onLoginSucceed(it, phone)
        }, Action1<Throwable> {
            LoadDialog.dismiss(activity)
            // A ResponseException carries the server's msg, which is shown as is. Any other error,
            // such as a network failure, gets the generic failure text.
            if (it is ResponseException) {
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }
}
