/*
 * Validation helpers: emptiness checks across common container types, plus format checks for phone
 * numbers, 18-digit ID numbers and bank card numbers.
 */
package com.ixvaza.fastxagent.component.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 校验工具类
 */
object VerifyUtils {

    /**
     * null、空字符串、空集合、空Map、空数组为空
     */
    @JvmStatic
    fun isNullOrEmpty(obj: Any?): Boolean = when (obj) {
        // A blank string such as " " is not empty. Primitive arrays like IntArray are not
        // Array<*>, so they fall through to false.
        null -> true
        is CharSequence -> obj.isEmpty()
        is Collection<*> -> obj.isEmpty()
        is Map<*, *> -> obj.isEmpty()
        is Array<*> -> obj.isEmpty()
        else -> false
    }

    /**
     * 任意一个为空即为空
     */
    @JvmStatic
    fun isNullOrEmpty(vararg objs: Any?): Boolean = objs.any { isNullOrEmpty(it) }

    /**
     * 手机号：1开头，第二位3-9，共11位
     */
    @JvmStatic
    fun validatePhone(phone: String?): Boolean = phone != null && Regex("^1[3-9]\\d{9}$").matches(phone)

    /**
     * 18位身份证号校验
     * @return 0 正确；1 长度或格式错误；2 出生日期错误；3 校验位错误
     */
    @JvmStatic
    fun verifyIDCard(idCard: String?): Int {
        // A null value, a wrong length or any letter other than a final X or x returns 1 before
        // the date is read.
        if (idCard == null || !Regex("^\\d{17}[0-9Xx]$").matches(idCard)) {
            return 1
        }
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        // Strict parsing rejects an impossible day such as February 30 instead of rolling it over
        // into March. Characters 7 to 14 hold the date.
        format.isLenient = false
        try {
            val birthday = format.parse(idCard.substring(6, 14))
            if (birthday.time > System.currentTimeMillis()) {
                return 2
            }
        } catch (e: ParseException) {
            return 2
        }
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        var sum = 0
        for (i in 0 until 17) {
            sum += (idCard[i] - '0') * weights[i]
        }
        // The weighted digit sum mod 11 indexes the table. For example, a sum of 189 gives 189 %
        // 11 = 2 and expects X; a lowercase x passes through toUpperCase.
        val check = "10X98765432"[sum % 11]
        return if (check == idCard[17].toUpperCase()) 0 else 3
    }

    /**
     * 银行卡号：16-19位数字，且通过Luhn校验
     */
    @JvmStatic
    fun checkBankCard(cardNo: String?): Boolean {
        if (cardNo == null || !Regex("^\\d{16,19}$").matches(cardNo)) {
            return false
        }
        var sum = 0
        for (i in cardNo.indices) {
            var n = cardNo[cardNo.length - 1 - i] - '0'
            // Luhn check: counting from the rightmost digit, every second digit is doubled, and 9
            // is subtracted when the result is above 9, so 8 becomes 16 and then 7. The total must
            // end in 0.
            if (i % 2 == 1) {
                n *= 2
                if (n > 9) n -= 9
            }
            sum += n
        }
        return sum % 10 == 0
    }
}
