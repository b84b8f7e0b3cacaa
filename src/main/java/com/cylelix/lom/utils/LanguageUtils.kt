/*
 * Shows text in the direction of its language. LocalizationManager decides whether a language code
 * is right-to-left, and that one answer both sets a TextView's text direction and picks the
 * BidiFormatter whose Unicode wrapping keeps mixed-direction text in order.
 */
package com.cylelix.lom.utils

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.text.BidiFormatter
import com.cylelix.lom.utils.localization.LocalizationManager

object LanguageUtils {

    /**
     * Wraps the text in direction marks for the language, so words of a right-to-left language
     * keep their order inside left-to-right text and the other way round.
     */
    fun getBidiText(text: String?, languageCode: String?): String {
        if (text.isNullOrEmpty()) return ""
        return BidiFormatter.getInstance(LocalizationManager.languageIsRTL(languageCode)).unicodeWrap(text)
    }

    /**
     * Sets the text in the direction of its language, at textSize sp.
     */
    fun setText(textView: TextView, text: String?, languageCode: String?, textSize: Int) {
        val rtl = LocalizationManager.languageIsRTL(languageCode)
        textView.textDirection = if (rtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        // getBidiText turns a null or empty text into an empty string, so the view is cleared
        // rather than keeping its previous text.
        textView.text = getBidiText(text, languageCode)
    }
}
