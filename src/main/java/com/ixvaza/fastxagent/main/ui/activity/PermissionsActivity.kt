/*
 * A screen with no UI of its own. onCreate starts the system request, and
 * onRequestPermissionsResult turns the answer into the activity result. A missing or empty
 * permission list finishes at once as granted.
 */
package com.ixvaza.fastxagent.main.ui.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity

/**
 * Asks for the permissions in EXTRA_PERMISSIONS and finishes with result 0 when all are granted,
 * 1 when any is refused. After a refusal PERMISSIONS_NOT_HINT turns false, so callers stop
 * asking during this run.
 */
class PermissionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        if (permissions == null || permissions.isEmpty()) {
            allGranted()
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // a refusal.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            allGranted()
        } else {
            PERMISSIONS_NOT_HINT = false
            setResult(PERMISSIONS_DENIED)
            finish()
        }
    }

    private fun allGranted() {
        setResult(PERMISSIONS_GRANTED)
        finish()
    }

    companion object {
        const val EXTRA_PERMISSIONS = "com.ixvaza.fastxagent.permission.extra_permission"
        @JvmField
        var PERMISSIONS_NOT_HINT = true
        private const val PERMISSIONS_GRANTED = 0
        private const val PERMISSIONS_DENIED = 1
        /**
         * Both REQUEST_CODE and PERMISSIONS_GRANTED are 0, but they are unrelated: one tags the
         * system request, the other is the finished screen's result code.
         */
        private const val REQUEST_CODE = 0
    }
}
