/*
 * Shorthands for visibility and clicks on views. Every hiding helper uses GONE, not INVISIBLE, so
 * a hidden view gives up its layout space, and goneIf is visibleIf inverted.
 */
package com.cylelix.lom.extensions

import android.view.View
import com.cylelix.framework.utils.UIUtils

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

fun View.goneIf(condition: Boolean) = visibleIf(!condition)

fun View.onClick(handler: (View) -> Unit) {
    setOnClickListener { handler(it) }
}

fun View.dismissKeyboard() {
    UIUtils.hideSoftKeyboard(this)
    clearFocus()
}
