/*
 * Gives Java code static comparison helpers through JvmStatic, for use inside Comparator
 * implementations. The numeric and Boolean versions delegate to Kotlin's compareTo, and the string
 * versions handle nulls first.
 */
package com.cylelix.lom.utils

import kotlin.jvm.JvmStatic

/**
 * Ascending comparisons for comparators: a negative result puts lhs first; false sorts before
 * true and a null string before any text.
 */
object SortUtils {

    @JvmStatic
    fun compare(lhs: Int, rhs: Int): Int = lhs.compareTo(rhs)

    @JvmStatic
    fun compare(lhs: Long, rhs: Long): Int = lhs.compareTo(rhs)

    @JvmStatic
    fun compare(lhs: Double, rhs: Double): Int = lhs.compareTo(rhs)

    @JvmStatic
    fun compare(lhs: Boolean, rhs: Boolean): Int = lhs.compareTo(rhs)

    @JvmStatic
    fun compare(lhs: String?, rhs: String?): Int = when {
        // Two nulls compare equal. Non-null strings compare by UTF-16 code unit, so "Z" sorts
        // before "a"; compareIgnoreCase avoids that.
        lhs == null -> if (rhs == null) 0 else -1
        rhs == null -> 1
        else -> lhs.compareTo(rhs)
    }

    @JvmStatic
    fun compareIgnoreCase(lhs: String?, rhs: String?): Int = when {
        lhs == null -> if (rhs == null) 0 else -1
        rhs == null -> 1
        else -> lhs.compareTo(rhs, ignoreCase = true)
    }
}
