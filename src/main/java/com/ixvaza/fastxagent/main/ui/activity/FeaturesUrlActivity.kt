/*
 * Hosts a web page with JavaScript and DOM storage on, plus a bridge named android. The bridge
 * calls setData, which posts to the UI thread and injects the token only while the page is still
 * on the start url's origin.
 */
package com.ixvaza.fastxagent.main.ui.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.main.ui.WebKitJavascriptInterface

/**
 * Web page of a server menu entry (extra "url"). The page asks for the login token through the
 * "android" bridge (getToken) and receives it in its setData(token) function.
 */
class FeaturesUrlActivity : BaseActivity() {
    private var mWebView: WebView? = null

    override fun layoutID(): Int = R.layout.activity_url

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        hideStatusBar()
        mWebView = findViewById(R.id.id_activity_url_web_view)
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.domStorageEnabled = true
        mWebView?.webViewClient = WebViewClient()
        // The bridge holds this activity and the WebView; mWebView is assigned just above, so the
        // !! holds.
        mWebView?.addJavascriptInterface(WebKitJavascriptInterface(this, mWebView!!), "android")
    }

    override fun initData() {
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) mWebView?.loadUrl(url)
    }

    override fun initListener() {
    }

    /** Hands the login token to the page. */
    fun setData() {
        // Bridge calls arrive off the UI thread, and a WebView may only be touched on it.
        runOnUiThread {
            // The token goes only to a page on the start url's scheme, host and port; after
            // navigating elsewhere, nothing is sent.
            if (isStartOrigin(mWebView?.url)) {
                mWebView?.loadUrl("javascript:setData('" + UserPreference.getToken() + "')")
            }
        }
    }

    private fun isStartOrigin(current: String?): Boolean {
        val start = Uri.parse(intent.getStringExtra("url") ?: return false)
        val page = Uri.parse(current ?: return false)
        // A start url without a host never matches.
        return start.host != null &&
                start.scheme.equals(page.scheme, ignoreCase = true) &&
                start.host.equals(page.host, ignoreCase = true) &&
                start.port == page.port
    }

    override fun onBackPressed() {
        if (mWebView?.canGoBack() == true) mWebView?.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        mWebView?.destroy()
        super.onDestroy()
    }
}
