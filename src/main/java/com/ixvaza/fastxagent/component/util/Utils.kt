/*
 * Small helpers that check connectivity and runtime permissions and start a phone call.
 */
package com.ixvaza.fastxagent.component.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.support.v4.content.ContextCompat

import com.ixvaza.fastxagent.component.AppContext

object Utils {

    /**
     * 网络是否可用
     */
    fun networkIsAvailable(context: Context?): Boolean {
        // A null context or no active network gives false through the safe calls.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }

    /**
     * 是否还有未授予的权限
     */
    fun needPermissions(vararg permissions: String): Boolean {
        // any stops at the first permission that is not granted; when no permissions are passed,
        // the result is false.
        return permissions.any {
            ContextCompat.checkSelfPermission(AppContext.get(), it) != PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 拨打电话
     */
    fun callPhone(activity: Activity?, phone: String?) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; a null activity starts
        // nothing.
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
        activity?.startActivity(intent)
    }
}
