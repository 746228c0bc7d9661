/*
 * Hashes a password with SHA-1 or SHA-256 through one shared helper that encodes the text as UTF-8
 * bytes first.
 */
package com.ixvaza.fastxagent.component.util.signcheck

import java.security.MessageDigest

/**
 * 密码上送前的摘要（UTF-8），大写十六进制；null 按空串处理
 */
object LDPwdEncryptUtils {

    fun encryptSHA1ToString(pwd: String?): String = digest("SHA-1", pwd.orEmpty())

    fun encryptSHA256ToString(pwd: String?): String = digest("SHA-256", pwd.orEmpty())

    /**
     * Each byte gives two digits, and Formatter adds 256 to a negative byte, so -1 becomes FF.
     */
    private fun digest(algorithm: String, data: String): String =
            MessageDigest.getInstance(algorithm).digest(data.toByteArray(Charsets.UTF_8))
                    .joinToString("") { String.format("%02X", it) }
}
