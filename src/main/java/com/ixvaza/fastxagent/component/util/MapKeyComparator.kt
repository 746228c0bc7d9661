/*
 * Orders strings lexicographically by String.compareTo, so uppercase sorts before lowercase.
 */
package com.ixvaza.fastxagent.component.util

import java.util.Comparator

/**
 * 按字符串自然顺序比较键
 */
class MapKeyComparator : Comparator<String> {

    override fun compare(str1: String, str2: String): Int {
        return str1.compareTo(str2)
    }
}
