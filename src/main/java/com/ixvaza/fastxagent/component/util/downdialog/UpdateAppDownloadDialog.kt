/*
 * Shows a progress dialog while an update package downloads on a background thread with OkHttp,
 * then opens the system installer on the file. show starts the work. download streams the body to
 * update.apk and posts each percent change, plus the final dismiss-and-install, through
 * MainLooper. Every failure path goes through onFail, which dismisses the dialog and reports to
 * the optional OnDownErrorListener. An empty url is reported without showing the dialog.
 */
package com.ixvaza.fastxagent.component.util.downdialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.util.FileUtils
import com.ixvaza.fastxagent.component.util.MainLooper

import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.File
import java.io.FileOutputStream

/**
 * 下载更新安装包的进度框：show() 开始下载，完成后打开安装，失败时关闭并回调 OnDownErrorListener
 */
class UpdateAppDownloadDialog(private val activity: Activity, private val url: String?) {

    private val dialog = Dialog(activity)
    private var downErrorListener: OnDownErrorListener? = null

    interface OnDownErrorListener {
        fun onError(msg: String)
    }

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update_app_download)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun setCancel(cancel: Boolean): UpdateAppDownloadDialog {
        dialog.setCancelable(cancel)
        // Touch-outside cancel is switched off whatever cancel is; cancel only governs the back
        // key.
        dialog.setCanceledOnTouchOutside(false)
        return this
    }

    fun setDownErrorListener(listener: OnDownErrorListener): UpdateAppDownloadDialog {
        downErrorListener = listener
        return this
    }

    fun show() {
        if (url.isNullOrEmpty()) {
            downErrorListener?.onError(activity.getString(R.string.text_update_download_url_empty))
            return
        }
        dialog.show()
        // Every download writes the same file name, so an earlier package is overwritten.
        val file = File(FileUtils.getUpdateApkDirectory(), "update.apk")
        Thread { download(url, file) }.start()
    }

    private fun download(url: String, file: File) {
        try {
            file.parentFile?.mkdirs()
            val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
            response.use {
                val body = it.body()
                // A non-2xx response or a missing body ends here. The return leaves download
                // itself, so the install post below is skipped.
                if (!it.isSuccessful || body == null) {
                    onFail()
                    return
                }
                val total = body.contentLength()
                var done = 0L
                var lastPercent = -1
                val buffer = ByteArray(8192)
                body.byteStream().use { input ->
                    FileOutputStream(file).use { output ->
                        var len = input.read(buffer)
                        while (len != -1) {
                            output.write(buffer, 0, len)
                            done += len
                            // contentLength() is -1 when the length is unknown, which keeps
                            // percent at 0. Otherwise, 20,000 of 2,000,000 bytes gives 1. Posting
                            // only on a change limits the posts to at most 101.
                            val percent = if (total > 0) (done * 100 / total).toInt() else 0
                            if (percent != lastPercent) {
                                lastPercent = percent
                                MainLooper.get()?.post(Runnable { setProgress(percent) })
                            }
                            len = input.read(buffer)
                        }
                    }
                }
            }
            // Dismiss and install are posted rather than run on the download thread.
            MainLooper.get()?.post(Runnable {
                dialog.dismiss()
                install(file)
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // Network, file and read errors all end in onFail.
            onFail()
        }
    }

    private fun setProgress(percent: Int) {
        dialog.findViewById<ProgressBar>(R.id.id_dialog_update_download_progress)?.progress = percent
        dialog.findViewById<TextView>(R.id.id_dialog_update_download_percent)?.text = "$percent%"
    }

    private fun onFail() {
        MainLooper.get()?.post(Runnable {
            dialog.dismiss()
            downErrorListener?.onError(activity.getString(R.string.text_update_download_fail))
        })
    }

    private fun install(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}
