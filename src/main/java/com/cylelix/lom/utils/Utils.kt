/*
 * Small shared conversions: density-independent pixels to screen pixels, rounded to the nearest
 * whole pixel, and MD5 digests of UTF-8 text written as hex.
 */
package com.cylelix.lom.utils

import android.content.Context
import android.util.TypedValue
import java.security.MessageDigest

object Utils {

    /**
     * For example, 16 dp at a density of 2.0 gives 32 px.
     */
    fun dpToPixel(context: Context, dp: Int): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics))

    /**
     * Lower-case hexadecimal, two digits per byte: {0x0f, 0xa0} gives "0fa0".
     */
    fun bytesToHexaString(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02x", it) }

    fun md5(string: String): String =
        bytesToHexaString(MessageDigest.getInstance("MD5").digest(string.toByteArray(Charsets.UTF_8)))
}
