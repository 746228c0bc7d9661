/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each of the 16 digest bytes as two
 * uppercase hex digits, giving a 32-character result.
 */
package com.ixvaza.fastxagent.component.util

import java.security.MessageDigest

object MD5Utils {

    /**
     * MD5 摘要（UTF-8），大写十六进制
     */
    fun encryptMD5ToString(data: String): String =
            MessageDigest.getInstance("MD5").digest(data.toByteArray(Charsets.UTF_8))
                    .joinToString("") { String.format("%02X", it) }
}
