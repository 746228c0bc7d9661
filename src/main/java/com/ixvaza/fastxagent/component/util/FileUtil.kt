/*
 * Turns a picked image Uri into a file path. A file Uri gives its path directly; any other Uri is
 * queried through the ContentResolver for the MediaStore DATA column.
 */
package com.ixvaza.fastxagent.component.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object FileUtil {

    /**
     * 由相册返回的 Uri 取文件路径；取不到时为 null
     */
    fun getFilePathByUri(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        // A null cursor or a cursor with no first row falls through to null, and use closes the
        // cursor.
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
        }
        return null
    }
}
