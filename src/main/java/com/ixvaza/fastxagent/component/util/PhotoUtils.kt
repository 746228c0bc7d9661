/*
 * Starts a camera capture or a gallery pick for an activity result, and shrinks a bitmap's JPEG
 * encoding. The camera writes straight to the given file, so the caller reads the photo from
 * dir/fileName once the result arrives.
 */
package com.ixvaza.fastxagent.component.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.FileProvider

import java.io.ByteArrayOutputStream
import java.io.File

object PhotoUtils {

    /**
     * 拍照，照片写到 dir/fileName
     */
    fun openCamera(activity: Activity, dir: String, fileName: String, requestCode: Int) {
        val file = File(dir, fileName)
        file.parentFile?.mkdirs()
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // These flags let the camera app write to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * 从相册选图
     */
    fun openPic(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK)
        // The returned Uri can be passed to FileUtil.getFilePathByUri.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * 降低 JPEG 质量直到不超过 100KB（质量最低 10）
     */
    fun compressImage(image: Bitmap): Bitmap {
        val out = ByteArrayOutputStream()
        var quality = 100
        image.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // Quality steps down 100, 90, ... 10 until the output is at most 100*1024 bytes. For
        // example, 180KB at 100 and 95KB at 80 stops at 80. At 10 it stops whatever the size.
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset()
            quality -= 10
            image.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        val bytes = out.toByteArray()
        // The limit applies to the encoded bytes; the returned Bitmap is decoded again with the
        // same width and height.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
