/*
 * Styling extensions for text views that all defer to StyleManager, using its shared instance
 * unless another manager is passed. styleMaterial picks the styling path by the view's concrete
 * type. Chips are styled locally by styleChip, which reads the same button keys.
 */
package com.cylelix.lom.extensions

import android.content.res.ColorStateList
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView
import com.cylelix.lom.markupParser.MarkupParser
import com.cylelix.lom.utils.Utils
import com.cylelix.lom.utils.configuration.StyleManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip

fun TextView.style(key: String, styleManager: StyleManager = StyleManager.sharedInstance()) {
    styleManager.configureTextView(this, key)
}

/**
 * Styles a button from the style's button keys (key.background, key.highlightedBackground,
 * key.border.color, key.text), falling back to "defaultButton" like StyleManager does; title, when
 * given, becomes its text.
 */
fun TextView.styleMaterial(key: String, styleManager: StyleManager? = null, title: String? = null) {
    val manager = styleManager ?: StyleManager.sharedInstance()
    when (this) {
        is MaterialButton -> manager.configureMaterialButton(this, title, key)
        is Chip -> styleChip(this, key, manager, title)
        else -> manager.configureButton(this, title, key)
    }
}

private fun styleChip(chip: Chip, key: String, styleManager: StyleManager, title: String?) {
    // If key has no button background entry, every colour and typeface below is read under
    // DEFAULT_BUTTON_KEY instead.
    val effectiveKey = if (styleManager.hasValueForKey(key + StyleManager.BUTTON_BACKGROUND_KEY)) key else StyleManager.DEFAULT_BUTTON_KEY
    // The pressed state is listed first so it matches first. The empty state array matches every
    // other state, so it must stay last.
    val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
    chip.chipBackgroundColor = ColorStateList(states, intArrayOf(
        styleManager.colorForKey(effectiveKey + StyleManager.BUTTON_HIGHLIGHTED_BACKGROUND_KEY),
        styleManager.colorForKey(effectiveKey + StyleManager.BUTTON_BACKGROUND_KEY)))
    // A 1 dp stroke is set only when the effective key has a border colour; otherwise the chip
    // keeps its current stroke.
    if (styleManager.hasValueForKey("$effectiveKey.border.color")) {
        chip.chipStrokeColor = ColorStateList.valueOf(styleManager.colorForKey(effectiveKey + StyleManager.BUTTON_BORDER_KEY))
        chip.chipStrokeWidth = Utils.dpToPixel(chip.context, 1).toFloat()
    }
    chip.typeface = styleManager.typefaceForKey(effectiveKey + StyleManager.BUTTON_TEXT_KEY)
    chip.setTextColor(styleManager.colorForKey(effectiveKey + StyleManager.BUTTON_TEXT_KEY))
    // The font size is looked up under the original key, not the effective one. A result of zero
    // or less leaves the chip's current size unchanged.
    val fontSize = styleManager.fontSizeForKey(key + StyleManager.BUTTON_TEXT_KEY)
    if (fontSize > 0) chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
    // A null or empty title keeps the chip's current text.
    if (!title.isNullOrEmpty()) chip.text = title
}

/**
 * Styles the text view with key and sets text parsed for markups (see MarkupParser.style).
 */
@JvmOverloads
fun TextView.styleWithParser(
    text: String?,
    key: String?,
    styleManager: StyleManager = StyleManager.sharedInstance(),
    uiSizeKey: String? = null,
    resolvePlaceholders: Boolean = false,
    allowBlankOrNull: Boolean = false
) {
    MarkupParser.style(this, key, text, styleManager, resolvePlaceholders, allowBlankOrNull, uiSizeKey)
}

fun EditText.moveCursorToEnd() {
    setSelection(text.length)
}
