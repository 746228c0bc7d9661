/*
 * Connects JavaScript in a WebView to a FeaturesUrlActivity. The page can call setData on that
 * activity, close the screen, or trigger a logout. The logout shows a toast, clears the login
 * state through LoginManager and restarts at the login screen in a fresh task. Only onBack is
 * posted to the UI thread; getToken calls setData directly on the bridge's calling thread.
 */
package com.ixvaza.fastxagent.main.ui

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.kernel.util.LoginManager
import com.ixvaza.fastxagent.main.ui.activity.FeaturesUrlActivity
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

class WebKitJavascriptInterface : BasePresenter<Any> {
    private var mWebView: WebView? = null
    private var mActivity: Activity? = null


    constructor(activity: Activity, webView: WebView) {
        mActivity = activity
        mWebView = webView
    }

    /**
     * 获取token
     */
    @JavascriptInterface
    fun getToken() {
        (mActivity as FeaturesUrlActivity).setData()
    }

    /**
     * token失效的时候h5那边回调
     */
    @JavascriptInterface
    fun invalidToken() {
        ToastUtils.makeText(AppContext.get(), R.string.text_exit_success, Toast.LENGTH_LONG).show()
        LoginManager.getInstance().loginOut()
        val intent = Intent()
        // Starting from the application context needs NEW_TASK, and CLEAR_TASK drops all existing
        // screens so none outlive the logout.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = "com.ixvaza.fastxagent.intent.action.LoginActivity"
        AppContext.get().applicationContext.startActivity(intent)
    }

    /**
     * 返回键
     */
    @JavascriptInterface
    fun onBack() {
        if (mActivity != null) {
            mActivity!!.runOnUiThread {
                if (mActivity != null) {
                    mActivity!!.finish()
                }
            }
        }

    }

}
