/*
 * Checks off the main thread whether a URL is reachable and reports a Boolean to an optional
 * listener. Set the listener before execute(), or its onPreExecute call is missed.
 */
package com.ixvaza.fastxagent.main.ui

import android.os.AsyncTask

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

class HttpStatusRequester : AsyncTask<String, String, Int>() {

    private var mAsyncTaskListener: OnAsyncTaskListener? = null

    override fun onPreExecute() {
        super.onPreExecute()
        mAsyncTaskListener?.onPreExecute()
    }

    override fun doInBackground(vararg params: String): Int {
        val result: Boolean = try {
            // A url starting with "file" counts as available with no request. Otherwise a blocking
            // GET runs, and only a 2xx response counts.
            params[0].substring(0, 4) == "file" || OkHttpClient().newCall(Request.Builder().url(params[0]).build()).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }

        // 1 表示url可用，0 表示url不可用
        return if (result) 1 else 0
    }

    override fun onPostExecute(result: Int?) {
        super.onPostExecute(result)
        mAsyncTaskListener?.onResult(result == 1)
    }

    /**
     * Returns itself so it can be chained before execute().
     */
    fun setAsyncTaskListener(asyncTaskListener: OnAsyncTaskListener): HttpStatusRequester {
        mAsyncTaskListener = asyncTaskListener
        return this
    }

    interface OnAsyncTaskListener {

        fun onPreExecute()

        // 返回当前url是否可用
        fun onResult(isSuccessful: Boolean)

    }

}
