/*
 * Before each load, an HttpStatusRequester checks the url. Only a successful check loads the page
 * into the WebView; otherwise the empty view shows, and its refresh tap runs load again. The
 * bridge is handed this activity, whose hideTitle, showTitle and setTitleText change the title
 * bar.
 */
package com.ixvaza.fastxagent.main.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.main.ui.HttpStatusRequester
import com.ixvaza.fastxagent.main.ui.UrlWebKitJavascriptInterface
import com.ixvaza.fastxagent.main.ui.view.WebEmptyView

/**
 * Web page screen. Extras: "url" (page to load) and "titleName" (title bar text). The page may hide
 * or show the title bar and set its text through the "android" JavaScript bridge.
 */
class UrlActivity : BaseActivity() {
    private var mWebView: WebView? = null
    private var mEmptyView: WebEmptyView? = null
    /**
     * Kept so that the empty view's retry can reload the same url.
     */
    private var mUrl: String? = null

    override fun layoutID(): Int = R.layout.activity_url

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle(intent.getStringExtra("titleName") ?: "")
        mWebView = findViewById(R.id.id_activity_url_web_view)
        mEmptyView = findViewById(R.id.id_activity_url_empty_view)
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.domStorageEnabled = true
        mWebView?.webViewClient = WebViewClient()
        // mWebView was just assigned, so the !! holds; the bridge gets both this activity and the
        // WebView.
        mWebView?.addJavascriptInterface(UrlWebKitJavascriptInterface(this, mWebView!!), "android")
    }

    override fun initData() {
        mUrl = intent.getStringExtra("url")
        load()
    }

    override fun initListener() {
        mEmptyView?.setClickRefreshListener(object : WebEmptyView.OnClickRefreshListener {
            override fun onRefresh() {
                load()
            }
        })
    }

    /** Loads the page when the url answers; otherwise shows the empty view with its retry. */
    private fun load() {
        val url = mUrl
        // With no url there is nothing to check or retry, so the empty view shows and a refresh
        // tap ends here again.
        if (url.isNullOrEmpty()) {
            mEmptyView?.visibility = View.VISIBLE
            return
        }
        // A new requester runs for every call, and its answer picks between the WebView and the
        // empty view. For example, a failed check on retry keeps the empty view visible.
        HttpStatusRequester().setAsyncTaskListener(object : HttpStatusRequester.OnAsyncTaskListener {
            override fun onPreExecute() {}

            override fun onResult(isSuccessful: Boolean) {
                mEmptyView?.visibility = if (isSuccessful) View.GONE else View.VISIBLE
                if (isSuccessful) mWebView?.loadUrl(url)
            }
        }).execute(url)
    }

    fun hideTitle() {
        // Uses the base class's hideStatusBar. showTitle below sets only the title layout and its
        // split line visible again.
        hideStatusBar()
    }

    fun showTitle() {
        findViewById<View>(R.id.id_activity_base_title_layout)?.visibility = View.VISIBLE
        findViewById<View>(R.id.id_activity_base_title_split_line)?.visibility = View.VISIBLE
    }

    fun setTitleText(title: String) {
        setCenterTitle(title)
    }

    override fun onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is no history
        // left.
        if (mWebView?.canGoBack() == true) mWebView?.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        mWebView?.destroy()
        super.onDestroy()
    }
}
