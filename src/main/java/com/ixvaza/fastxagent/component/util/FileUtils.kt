/*
 * Resolves the app's working directories and measures or clears cache contents, all through the
 * application context from AppContext. The directory getters prefer the app-specific external
 * files directory. When that is null, they fall back to a path under shared external storage named
 * after Constant.Param.mPacketName. Size reporting walks directories with getFileSizes and
 * getFileSize, sums the bytes and hands the total to FormetFileSize for a readable string.
 * Clearing goes through delAllFile, which clearAllCache runs on both the internal and the external
 * cache directory.
 */
package com.ixvaza.fastxagent.component.util

import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.Constant

import android.os.Environment

import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat

object FileUtils {

    /**
     * 获取应用程序存储主目录
     */
    fun getDownLoadDiectory(): String {
        // getExternalFilesDir returns null when shared storage is unavailable, and a path such as
        // <storage root>/<mPacketName>/download is then built by hand. Unlike the Android call,
        // this fallback does not create the directory.
        val exfile: File? = AppContext.get().getExternalFilesDir("download")
        var downloadPath = if (exfile != null) {
            exfile!!.absolutePath
        } else {
            Environment.getExternalStorageDirectory().absolutePath + File.separator + Constant.Param.mPacketName + File.separator + "download"
        }
        return downloadPath
    }

    /**
     *获取Webview缓存目录
     */
    fun getWebViewCacheDiectory(): String {
        // Uses the internal files directory, so no external storage check is needed.
        return AppContext.get().filesDir.absolutePath + "/webcache"
    }

    /**
     * 获取拍照目录
     */
    fun getPhotoDirectory(): String {

        val exfile: File? = AppContext.get().getExternalFilesDir("photos")
        var photosPath = if (exfile != null) {
            exfile!!.absolutePath
        } else {
            Environment.getExternalStorageDirectory().absolutePath + File.separator + Constant.Param.mPacketName + File.separator + "photos"
        }

        return photosPath
    }

    /**
     * 获取拍照保存本地地址
     */
    fun getPhotoPath(fileName: String): String {
        // Creates the photo directory if it is missing, so the returned path can be written to
        // directly, e.g. "a.jpg" gives "<photos dir>/a.jpg".
        var path = getPhotoDirectory()
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return String.format("%s/%s", path, fileName)
    }


    /**
     * 获取更新安装包目录
     */
    fun getUpdateApkDirectory(): String {

        val exfile: File? = AppContext.get().getExternalFilesDir("updateApk")
        var photosPath = if (exfile != null) {
            exfile!!.absolutePath
        } else {
            Environment.getExternalStorageDirectory().absolutePath + File.separator + Constant.Param.mPacketName + File.separator + "updateApk"
        }

        return photosPath
    }

    /**
     * 从sd卡或者是手机的内存中删除目录下的文件
     *
     * @param path 目录路径
     * @return 是否含有子目录
     */
    fun delAllFile(path: String): Boolean {
        // A missing path and a plain file both return false, the same result as a directory with
        // no subfolders.
        val f = File(path)
        if (!f.exists()) {
            return false
        }
        if (!f.isDirectory) {
            return false
        }
        var tempList = f.list()
        var temp: File
        var flag = false
        for (i in tempList.indices) {
            // Avoids a doubled separator when the caller's path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = File(path + tempList[i])
            } else {
                temp = File(path + File.separator + tempList[i])
            }
            if (temp.isFile) {
                temp.delete()
            }
            // Subdirectories are emptied recursively but not removed, and finding any sets the
            // result to true, e.g. a folder holding one file and one subfolder returns true.
            if (temp.isDirectory) {
                delAllFile(path + "/" + tempList[i])
                flag = true
            }
        }
        return flag
    }

    /**
     * 递归获取文件指定大小
     */
    private fun getFileSizes(f: File): Long {
        // Any exception, such as the NPE from a null listFiles result on an unreadable directory,
        // ends the walk and returns whatever was summed so far.
        var size: Long = 0
        var flist: Array<File>? = null
        try {
            flist = f.listFiles()
            flist!!.indices
                    .map { flist[it] }
                    .forEach {
                        val aa = if (it.isDirectory) {
                            getFileSizes(it)
                        } else {
                            getFileSize(it)
                        }
                        size += aa
                    }
        } catch (e: Exception) {
        }
        return size
    }

    /**
     * 获取指定文件大小
     */
    private fun getFileSize(f: File): Long {
        var size: Long = 0
        try {
            if (f.exists()) {
                var fis: FileInputStream
                fis = FileInputStream(f)
                // The size comes from FileInputStream.available() on a freshly opened stream, and
                // use closes that stream. A failure to open is swallowed and yields 0.
                size = fis.use { it.available().toLong() }
            } else {
                size = 0
            }
        } catch (e: Exception) {
        }
        return size
    }

    /**
     * 获取缓存文件大小
     */
    fun getCacheFileSize(): String {
        //  getCacheDir() 方法用于获取/data/data/<application package>/cache目录
        //  getExternalCacheDir() 方法用于获取/mnt/sdcard/android/data/<application
        // package>/cache目录
        val f = AppContext.get().cacheDir
        val f1 = AppContext.get().externalCacheDir
        // The internal and external cache totals are added before formatting.
        return FormetFileSize(getFileSizes(f) + getFileSizes(f1))
    }

    // 调用方法
    fun getAutoFileOrFilesSize(filePath: String): String {
        var file = File(filePath)
        var blockSize: Long = 0
        try {
            // A directory is summed recursively. Anything else, including a missing path, goes
            // through getFileSize, which returns 0 for it.
            if (file.isDirectory) {
                blockSize = getFileSizes(file)
            } else {
                blockSize = getFileSize(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return FormetFileSize(blockSize)
    }

    /**
     * 格式化单位
     * @param fileS 字节数
     */
    private fun FormetFileSize(fileS: Long): String {
        // The thresholds are powers of 1024 and the pattern keeps two decimals. For example, 1536
        // is below 1048576, so it becomes 1536/1024 = 1.5 and prints "1.50KB", while 500 prints
        // "500.00B".
        var df: DecimalFormat = DecimalFormat("#.00")
        var fileSizeString: String? = null
        when {
            // Zero needs its own branch because "#.00" would format it as ".00".
            fileS == 0.toLong() -> fileSizeString = "0B"
            fileS < 1024 -> fileSizeString = df.format(fileS.toDouble()) + "B"
            fileS < 1048576 -> fileSizeString = df.format(fileS.toDouble() / 1024) + "KB"
            fileS < 1073741824 -> fileSizeString = df.format(fileS.toDouble() / 1048576) + "MB"
            else -> fileSizeString = df.format(fileS.toDouble() / 1073741824) + "GB"
        }
        return fileSizeString.orEmpty()
    }


    /**
     * 清除所有缓存目录
     */
    fun clearAllCache(): Boolean {
        val ex = AppContext.get().externalCacheDir
        val cache = AppContext.get().cacheDir
        var flag = false;
        if (cache != null) {
            flag = delAllFile(cache!!.absolutePath)
        }
        if (ex != null) {
            // delAllFile is evaluated before flag, so the external cache is always cleared; with
            // flag first, a true result from the internal cache would short-circuit and skip it.
            // The result is true if either cache had a subdirectory.
            flag = delAllFile(ex!!.absolutePath) || flag
        }
        return flag
    }
}
