/*
 * Exposes methods that JavaScript in a WebView can call to hide or show the host screen's title
 * bar, set its title, close the screen, or log out once the web side reports an expired token. The
 * title and back calls are posted to the UI thread through the stored activity, because bridge
 * calls arrive off the main thread. The title calls also require that activity to be a
 * UrlActivity.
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
import com.ixvaza.fastxagent.main.ui.activity.UrlActivity
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

class UrlWebKitJavascriptInterface : BasePresenter<Any> {
    private var mWebView: WebView? = null
    private var mActivity: Activity? = null

    constructor(activity: Activity, webView: WebView) {
        mActivity = activity
        mWebView = webView
    }

    /**
     * 隐藏title bar
     */
    @JavascriptInterface
    fun hideTitle() {
        if (mActivity != null) {
            // The cast inside the block throws ClassCastException if the bridge was built with any
            // activity other than UrlActivity.
            mActivity!!.runOnUiThread {
                (mActivity as UrlActivity).hideTitle()
            }
        }
    }

    /**
     * 显示title bar
     */
    @JavascriptInterface
    fun showTitle() {
        if (mActivity != null) {
            mActivity!!.runOnUiThread {
                (mActivity as UrlActivity).showTitle()
            }
        }
    }

    /**
     * 设置标题
     * @param string
     */
    @JavascriptInterface
    fun setTitleText(string: String) {
        if (mActivity != null) {
            mActivity!!.runOnUiThread {
                (mActivity as UrlActivity).setTitleText(string)
            }
        }
    }

    /**
     * token失效的时候h5那边回调
     */
    @JavascriptInterface
    fun invalidToken() {
        ToastUtils.makeText(AppContext.get(), R.string.text_exit_success, Toast.LENGTH_LONG).show()
        LoginManager.getInstance().loginOut()
        val intent = Intent()
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK
        // removes every existing screen, including this WebView, so Back cannot return into the
        // logged-out session.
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
                // Checked again because the field is read a second time when the posted block runs
                // later on the UI thread.
                if (mActivity != null) {
                    mActivity!!.finish()
                }
            }
        }

    }

}
