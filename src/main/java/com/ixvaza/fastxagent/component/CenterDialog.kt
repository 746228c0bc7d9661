/*
 * Builds and shows the app's modal dialogs, each call creating a new dialog on the given activity
 * with no state kept between calls. Most functions configure an OverallDiglog with a title,
 * content and two buttons. Some attach a built-in listener that dismisses the dialog and then
 * starts an activity or dials a number; others hand the caller's listener straight through. The
 * layout-based dialogs inflate a resource into a plain Dialog through showBottomDialog, which
 * sizes the window, and then wire their buttons to the yes/no callbacks of ButtonOnClickListener.
 * showMainTipsDialog also runs a CountTime countdown that reports through MainButtonListener and
 * keeps the button from closing the dialog until it finishes.
 */
package com.ixvaza.fastxagent.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.callback.ButtonOnClickListener
import com.ixvaza.fastxagent.component.util.PhoneUtils
import com.ixvaza.fastxagent.component.util.Utils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.uikit.widget.OverallDiglog

/**
 * A stateless singleton: every function builds its dialog from its arguments alone, so calls from
 * different screens do not interfere.
 */
object CenterDialog {


    /**
     * Two-button prompt: the right button dismisses the dialog and opens cls through an explicit
     * Intent from activity; the left button only dismisses.
     */
    fun authDialog(activity: Activity, cls : Class<*>) {
        OverallDiglog(activity, 3)
                .setTitle("请先实名认证")
                .setContent("实名认证后可继续操作")
                .setCancel(true)
                .setRightButtonText("去认证")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        // Dismissing before startActivity keeps the dialog from still being on
                        // screen when the user returns to this activity.
                        dialog.dismiss()
                        val intent = Intent(activity,cls)
                        activity.startActivity(intent)
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                })
                .show()
    }

    /**
     * Same flow as authDialog; only the title and content text differ.
     */
    fun authFaceDialog(activity: Activity, cls : Class<*>) {
        OverallDiglog(activity, 3)
                .setTitle("请先验证人脸")
                .setContent("人脸认证后可继续操作")
                .setCancel(true)
                .setRightButtonText("去认证")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        val intent = Intent(activity,cls)
                        activity.startActivity(intent)
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                })
                .show()
    }

    /**
     * Same flow as authDialog, with its own prompt and right-button label.
     */
    fun authBindSettDialog(activity: Activity, cls : Class<*>) {
        OverallDiglog(activity, 3)
                .setTitle("提示")
                .setContent("该账户需补全结算信息")
                .setCancel(true)
                .setRightButtonText("去补全")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        val intent = Intent(activity,cls)
                        activity.startActivity(intent)
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                })
                .show()
    }

    /**
     * Unlike authDialog, this adds no dismiss call of its own; the passed listener receives the
     * dialog in its callbacks and can dismiss it there.
     */
    fun continueAuthDialog(activity: Activity, listener: OverallDiglog.ButtonOnClickListener) {
        OverallDiglog(activity, 3)
                .setTitle("提示")
                .setContent("是否继续上次商户进件")
                .setCancel(true)
                .setRightButtonText("继续")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(listener)
                .show()
    }

    /**
     * 输入合作伙伴信息弹框
     */
    fun cooperationPartnerDialog(activity: Activity, listener: OverallDiglog.ButtonOnClickListener) {
        // The caller's listener decides what the right and left buttons do; this function only
        // sets the text and labels.
        OverallDiglog(activity, 3)
                .setTitle("提示")
                .setContent("是否继续填写信息")
                .setCancel(true)
                .setRightButtonText("继续")
                .setLeftButtonText("删除")
                .setButtonOnClickListener(listener)
                .show()
    }

    fun merchantScanDialog(activity: Activity, listener: OverallDiglog.ButtonOnClickListener) {
        // Text-only wrapper; all button behaviour comes from the passed listener.
        OverallDiglog(activity, 3)
                .setTitle("提示")
                .setContent("此处信息可以自动识别，是否自动识别")
                .setCancel(true)
                .setRightButtonText("自动识别")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(listener)
                .show()
    }


    /**
     * General two-button form with caller-chosen content and labels; the nullable activity is
     * passed to OverallDiglog as is.
     */
    fun publicDialog(activity: Activity?, text: String, right: String, left: String, listener: OverallDiglog.ButtonOnClickListener) {
        OverallDiglog(activity, 3)
                .setTitle("提示")
                .setContent(text)
                .setCancel(true)
                .setRightButtonText(right)
                .setLeftButtonText(left)
                .setButtonOnClickListener(listener)
                .show()
    }

    fun publicDialog(activity: Activity?, text: String) {
        // Single-button notice: the left button is hidden, setCancel is false and no listener is
        // set, so the remaining button keeps OverallDiglog's own default behaviour.
        OverallDiglog(activity, 3)
                .setTitle("提示")
                .setLeftButtonVisibility(false)
                .setContent(text)
                .setCancel(false)
                .show()
    }

    fun callPhoneDialog( activity: Activity, callPhone: String?) {
        // Returns without showing anything when the number is null or empty, so Utils.callPhone
        // below is only reached with a non-empty number.
        if (VerifyUtils.isNullOrEmpty(callPhone)) {
            return
        }
        OverallDiglog(activity, 3)
                .setTitle("提示")
                .setContent("确认拨打客服电话吗？\n$callPhone")
                .setCancel(true)
                .setRightButtonText("拨打")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        // callPhone is captured by the listener, and the guard above ensures it is
                        // non-empty here.
                        Utils.callPhone(activity, callPhone)
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                })
                .show()
    }

    fun merchantChangeRateDialog(activity: Activity, listener: OverallDiglog.ButtonOnClickListener) {
        // Confirmation only; the listener applies or discards the rate change.
        OverallDiglog(activity, 3)
                .setTitle("提示")
                .setContent("是否修改为此费率")
                .setCancel(true)
                .setRightButtonText("确定")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(listener)
                .show()
    }

    fun revokeExplain(activity: Activity, str: String) {
        // Informational dialog with left-aligned text and only one visible button, for showing a
        // longer explanation.
        OverallDiglog(activity, 3)
                .setTitle("撤销说明")
                .setContent(str)
                .setCancel(true)
                .setTextGravityLeft()
                .setLeftButtonVisibility(false)
                .show()
    }

    fun callCusServicePhoneDialog(activity: Activity, callPhone: String?, hint: String?) {
        // Shows hint in the content rather than the number, which is used only for dialling. A
        // null hint is rendered by the string template as the text "null".
        if (VerifyUtils.isNullOrEmpty(callPhone)) {
            return
        }
        OverallDiglog(activity, 3)
                .setTitle("提示")
                .setContent("确认拨打客服电话吗？\n$hint")
                .setCancel(true)
                .setRightButtonText("拨打")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        Utils.callPhone(activity, callPhone)
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                })
                .show()
    }

    /**
     * 拨打客服电话
     * @param activity
     * * @param callPhone
     * * @param hint
     */
    fun callPhoneDialog(activity: Activity?, callPhone: String?, hint: String) {
        // This overload shows both values: the content is a blank line, then hint, then the
        // number, each on its own line. The activity may be null and is passed to OverallDiglog
        // and Utils.callPhone unchanged.
        if (VerifyUtils.isNullOrEmpty(callPhone)) {
            return
        }
        OverallDiglog(activity, 3)
                .setTitle("提示")
                .setContent("\n$hint\n$callPhone")
                .setCancel(true)
                .setRightButtonText("拨打")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        Utils.callPhone(activity, callPhone)
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                })
                .show()
    }

    /**
     * 政策协议弹框
     * @param activity
     * * @param url
     * * @param listener
     */
    fun showPolicyProtocolDialog(activity: Activity,url : String, listener: ButtonOnClickListener) {
        val dialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        // Not cancelable, so the back key does not close it; only the two buttons below dismiss
        // the dialog.
        dialog.setCancelable(false)
        // Animation 0 skips setWindowAnimations, and CENTER gravity keeps the window's own height;
        // only the width is forced to the screen width.
        val view = showBottomDialog(R.layout.dialog_policy, activity, dialog, 0, Gravity.CENTER)
        val hint = view.findViewById<View>(R.id.id_dialog_policy_webview) as WebView
        hint.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        hint.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        // JavaScript, automatic window opening and DOM storage are turned on so scripts and local
        // storage on the loaded page can run; zoom is disabled and a wide viewport is used.
        hint.getSettings().setJavaScriptEnabled(true)
        hint.getSettings().setAppCacheEnabled(true)
        hint.getSettings().setDomStorageEnabled(true)
        hint.getSettings().setSupportZoom(false) // 不支持缩放
        hint.getSettings().setBuiltInZoomControls(false) // 隐藏缩放控件
        hint.getSettings().setUseWideViewPort(true)
        hint.loadUrl(url)

        val confirm = view.findViewById<View>(R.id.id_dialog_button_yes) as Button
        confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The callback runs before dismiss, so the listener still sees the dialog on
                // screen.
                listener.onYesOnClick()
                dialog.dismiss()
            }
        })
        val cancel = view.findViewById<View>(R.id.id_dialog_button_no) as Button
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onNoOnClick()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 采购券使用说明
     * @param activity
     * * @param listener
     */
    fun voucherDialog(activity: Activity, confirmDismiss: Boolean,  listener: ButtonOnClickListener) {
        val dialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        // This dialog keeps the default cancelable setting, so a back press can close it without
        // either callback firing.
        val view = showBottomDialog(R.layout.dialog_voucher_hint, activity, dialog, 0, Gravity.CENTER)
        val hint= view.findViewById<TextView>(R.id.id_hint)
        // The hint text is read from SettingPreference under "voucherExplain", falling back to an
        // empty string, and converted with toString.
        val text = SettingPreference.get("voucherExplain", "").toString()
        hint.text = text
        val cancel = view.findViewById<TextView>(R.id.id_cancel)
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onNoOnClick()
                dialog.dismiss()
            }
        })
        val confirm = view.findViewById<TextView>(R.id.id_confirm)
        confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onYesOnClick()
                // When confirmDismiss is false, the dialog stays open after onYesOnClick; only the
                // cancel button or a back press closes it.
                if (confirmDismiss) {
                    dialog.dismiss()
                }
            }
        })
        dialog.show()
    }

    /**
     * 补充资料审核通过
     * @param activity
     * * @param listener
     */
    fun supplementInfoDialog(activity: Activity, listener: ButtonOnClickListener) {
        val dialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        val view = showBottomDialog(R.layout.supplement_info_dialog, activity, dialog, 0, Gravity.CENTER)
        // The upload button reports onNoOnClick and the audit button reports onYesOnClick, and
        // both dismiss afterwards.
        val upload= view.findViewById<TextView>(R.id.supplement_info_dialog_bt_upload)
        upload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onNoOnClick()
                dialog.dismiss()
            }
        })
        val audit = view.findViewById<TextView>(R.id.supplement_info_dialog_bt_audit)
        audit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onYesOnClick()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 移除SN结果
     * @param activity
     * * @param hint
     */
    fun removeSnDialog(activity: Activity, hint: String) {
        val dialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        // Result notice: the hint text is shown, and the image view acts as the only close button.
        val view = showBottomDialog(R.layout.dialog_remove_sn_result, activity, dialog, 0, Gravity.CENTER)
        val tips= view.findViewById<TextView>(R.id.id_remove_sn_hint)
        tips.text = hint
        val confirm = view.findViewById<ImageView>(R.id.id_remove_sn_sure)
        confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Bridges CountTime and the announcement dialog: tick and finish are forwarded here so the
     * timer itself does not need to know about views.
     */
    interface MainButtonListener {
        fun onSendSMSTick(time: Long)
        fun onSendSmsFinish()
    }
    /**
     * 首页公告
     * @param activity
     * * @param bean
     */
    fun showMainTipsDialog(activity: Activity, bean : HuaShuBean?) {
        // Gates the button: a click dismisses only while this is true. It starts true and is set
        // to false while a countdown runs.
        var isDismiss = true
        val dialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        dialog.setCanceledOnTouchOutside(false)
        val view = showBottomDialog(R.layout.dialog_main_tips, activity, dialog, 0, Gravity.CENTER)
        val title = view.findViewById<TextView>(R.id.id_dialog_main_tips_title)
        // If there is a URL, the WebView container is shown and the text content is hidden;
        // otherwise the reverse. A null bean takes the else branch and shows empty text.
        if (bean?.url != null){
            view.findViewById<TextView>(R.id.id_dialog_main_tips_content).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.id_dialog_main_tips_webview_ll).visibility = View.VISIBLE
            val webView = view.findViewById<WebView>(R.id.id_dialog_main_tips_webview)
         // This WebView keeps its default settings, so unlike the policy dialog JavaScript is not
         // enabled for the announcement page.
         webView.loadUrl(bean.url)
        } else {
            view.findViewById<TextView>(R.id.id_dialog_main_tips_content).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.id_dialog_main_tips_webview_ll).visibility = View.GONE
        }
        title.text = bean?.title
        val content = view.findViewById<TextView>(R.id.id_dialog_main_tips_content)
        // Replaces each literal two-character backslash-n sequence with a space and a real
        // newline, e.g. "a\\nb" becomes "a \nb".
        content.text = bean?.content?.replace("\\n", " \n")
        val button = view.findViewById<TextView>(R.id.id_dialog_main_button_text)
        button.text = bean?.button
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isDismiss) {
                    dialog.dismiss()
                }
            }
        })
        // Only a non-null, non-empty time starts a countdown; without one the button can close the
        // dialog at once.
        if (bean?.time != null && bean.time !="") {
            isDismiss = false
            val countDownTime = object : MainButtonListener {
                override fun onSendSMSTick(time: Long) {
                    // During the countdown the button shows the remaining whole seconds in place
                    // of its label.
                    view.findViewById<TextView>(R.id.id_dialog_main_button_text).text = time.toString()
                }
                override fun onSendSmsFinish() {
                    isDismiss = true
                    // Restores the bean's label and falls back to the default text when the label
                    // is null or empty.
                    if (bean?.button != null && bean.button != "") {
                        view.findViewById<TextView>(R.id.id_dialog_main_button_text).text = bean.button
                    } else {
                        view.findViewById<TextView>(R.id.id_dialog_main_button_text).text = "确定"
                    }
                }
            }
            // Seconds become milliseconds with a one-second interval: time "5" gives 5000 ms.
            // toLong throws NumberFormatException if time is not a whole number.
            val time = bean.time!!.toLong() * 1000
            CountTime( countDownTime,time, 1000).start()
        }
        // Touching outside does not close the dialog, but the back key still can, since
        // setCancelable is left at its default.
        dialog.show()
    }
    /**
     * @param diagLayoutID 弹窗layout id
     * * @param activity 上下文
     * * @param setHeadDialog Dialog
     */
    fun showBottomDialog(diagLayoutID: Int, activity: Context, setHeadDialog: Dialog, animation: Int, gravity: Int): View {

        var params: WindowManager.LayoutParams? = null
        // Inflated without a parent, so the layout's root size comes only from the window
        // parameters set below; the view is returned so callers can find their widgets.
        val view = View.inflate(activity, diagLayoutID, null)
        setHeadDialog.setContentView(view)
        val window = setHeadDialog.window
        window?.setGravity(gravity)
        if (window != null) {
            params = window.attributes
        }
        val decorView = window?.decorView
        // Clears the decor view's padding so the content can reach the window edges instead of
        // being inset by the theme's background padding.
        decorView?.setPadding(0, 0, 0, 0)
        if (params != null) {
            // Width is always the full screen width, measured through AppContext rather than the
            // passed context; height is forced to the full screen only for TOP gravity.
            params.width = PhoneUtils.getScreenWidth(AppContext.get())
        }
        if (gravity == Gravity.TOP && params != null) {
            params.height = PhoneUtils.getScreenHeight(AppContext.get())
        }
        window?.setAttributes(params)
        // Zero or negative values leave the theme's window animation unchanged.
        if (animation > 0 && window != null) {
            window?.setWindowAnimations(animation)
        }

        return view
    }

    /**
     * 倒计时控件
     */
    private class CountTime(private var mListener: MainButtonListener, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        //倒计时中
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so a tick at 4,999 ms remaining reports 4.
            val time = millisUntilFinished / 1000
            mListener?.onSendSMSTick(time)
        }

        //倒计时结束
        override fun onFinish() {
            // Fires once when the timer reaches zero, letting the listener re-enable closing and
            // restore the button label.
            mListener?.onSendSmsFinish()
        }
    }
    fun showCallPhoneDialog(activity: Activity, callPhone: String?) {

    }
}
