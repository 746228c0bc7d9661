/*
 * Loads bitmaps scaled down by a power-of-two sample size, saves a bitmap to a path as PNG or JPEG
 * by its extension, and decodes a file as it is.
 */
package com.ixvaza.fastxagent.component.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.File
import java.io.FileOutputStream

object PictureUtils {

    /**
     * 按目标宽高缩小采样读取图片
     */
    fun getSmallBitmap(filePath: String?, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        // The first pass reads only the image size into options and allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        var inSampleSize = 1
        // Doubles the sample while halving once more still meets both targets. For example, a
        // 4000x3000 file with a 1000x750 target gives 2, then 4 (1000x750), and stops before 8.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2
        }
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        // A file that cannot be decoded gives null, which throws here.
        return BitmapFactory.decodeFile(filePath, options)
    }

    /**
     * 保存图片，.png 结尾存为 PNG，其余存为 JPEG
     * @return 是否写入成功
     */
    fun saveBitmap(bitmap: Bitmap, filePath: String?): Boolean {
        if (filePath == null) {
            return false
        }
        return try {
            val file = File(filePath)
            file.parentFile?.mkdirs()
            val format = if (filePath.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            // Returns compress's own result; quality 100 has no effect for PNG, which is lossless.
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * A file that cannot be decoded throws here as well, since the return type is non-null.
     */
    fun convertBitmap(file: File): Bitmap = BitmapFactory.decodeFile(file.absolutePath)
}
