/*
 * Routes system and JPush broadcasts by their intent action. Boot-completed and connectivity
 * broadcasts start the JPush PushService. Registration, custom-message and notification-received
 * actions are logged. When the user opens a notification, its EXTRA_EXTRA JSON is parsed into an
 * InformBean, which decides whether a MessagesDetailsActivity is launched. Any other action is
 * only logged.
 */
package com.ixvaza.fastxagent.common.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.service.PushService

import com.ixvaza.fastxagent.common.bean.InformBean
import com.ixvaza.fastxagent.component.util.JsonUtils
import com.ixvaza.fastxagent.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils

import java.util.Date

/**
 * 自定义接收器
 */
class MessageReceiver : BroadcastReceiver() {
    companion object {
        private var TAG = "MessageReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Either system broadcast starts PushService from this receiver's context.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED || intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val jPushIntent = Intent(context, PushService::class.java)
            context.startService(jPushIntent)
        } else if (JPushInterface.ACTION_REGISTRATION_ID == intent.action) {
            Log.d(TAG, "JPush用户注册成功")
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED == intent.action) {
            Log.d(TAG, "接受到推送下来的自定义消息")
            Log.d(TAG, "onReceive - " + intent.action + ", extras:title " + intent.getStringExtra(JPushInterface.EXTRA_TITLE))
            Log.d(TAG, "onReceive - " + intent.action + ", extras:msg " + intent.getStringExtra(JPushInterface.EXTRA_MESSAGE))
            val title = intent.getStringExtra(JPushInterface.EXTRA_TITLE)
            val content = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE)
            if (TextUtils.isEmpty(content)) {
                return
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED == intent.action) {
            Log.d(TAG, "接受到推送下来的通知")
            Log.d(TAG, "onReceive - " + intent.action + ", extras:title " + intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE))
            Log.d(TAG, "onReceive - " + intent.action + ", extras:alert " + intent.getStringExtra(JPushInterface.EXTRA_ALERT))
            Log.d(TAG, "onReceive - " + intent.action + ", extras:EXTRA " + intent.getStringExtra(JPushInterface.EXTRA_EXTRA))
            val bundle = intent.getStringExtra(JPushInterface.EXTRA_EXTRA)//自定义字段
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED == intent.action) {
            Log.d(TAG, "用户点击打开了通知")
            val stringExtra = intent.getStringExtra(JPushInterface.EXTRA_ALERT)
            // The is-check below skips the detail page when parsing yields no InformBean.
            val obj = JsonUtils.str2Obj(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), InformBean::class.java)
            if (obj is InformBean){
                // 审核类消息不打开详情页
                if (!obj.msg.orEmpty().contains("审核")){
                    // NEW_TASK is needed because a receiver context is not an Activity. CLEAR_TOP
                    // drops activities stacked above an existing detail page. Missing fields fall
                    // back: title to a fixed default, content to the alert text, and time to the
                    // current time as yyyy-MM-dd HH:mm.
                    context.startActivity(Intent(context, MessagesDetailsActivity::class.java)
                            .putExtra("type", 1)
                            .putExtra("title", obj.title ?: "推送公告")
                            .putExtra("content", obj.msg ?: stringExtra)
                            .putExtra("time", obj.updateTime ?: DateTimeUtils.getTime(Date(), "yyyy-MM-dd HH:mm"))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                }
            }

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.action!!)
        }
    }

}
