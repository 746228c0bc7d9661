package com.ixvaza.fastxagent.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import java.io.File

/**
 * Picks an image from the gallery and copies it to a cache file for upload or OCR.
 */
object PhotoPick {

    fun start(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)
    }

    fun toFile(activity: Activity, data: Intent?, name: String): File? {
        val uri = data?.data ?: return null
        val file = File(activity.cacheDir, "$name.jpg")
        activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
        return file
    }
}
