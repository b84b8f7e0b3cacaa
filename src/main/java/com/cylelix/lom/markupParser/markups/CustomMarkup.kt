/*
 * Turns the properties into spans anew at each call, adding one span for each value that is
 * present and of the right kind and skipping the rest. MarkupParser also makes one from a color
 * tag's value. TypefaceSpan carries a typeface into both text measuring and drawing.
 */
package com.cylelix.lom.markupParser.markups

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import com.cylelix.framework.utils.ValuesUtils
import com.cylelix.lom.utils.configuration.StyleManager
import com.cylelix.lom.utils.typefaces.TypefacesManager
import com.nicolasgoutaland.colorUtils.ColorUtils

/**
 * A markup of the style file ("markup" > "default" > name), whose values have been resolved
 * against the style variables: "color", "font" (a font name), "size" (in sp) and "alignment"
 * (left, center, right). Values left out keep the text's own.
 */
class CustomMarkup(private val properties: Map<String, Any?>) : BaseMarkup() {

    override fun spans(styleManager: StyleManager): List<Any> {
        val spans = mutableListOf<Any>()
        (properties[COLOR] as? String)?.let { spans.add(ForegroundColorSpan(ColorUtils.representedColorWithDefault(it, Color.BLACK))) }
        (properties[FONT] as? String)?.let { name ->
            TypefacesManager.sharedInstance().typefaceForName(name)?.let { spans.add(TypefaceSpan(it)) }
        }
        properties[SIZE]?.let {
            // Tablets scale the size by 1.2 before rounding: 14 becomes 16.8, then 17; zero or
            // less adds no span.
            val size = ValuesUtils.floatFromObject(it) * if (StyleManager.isTablet()) 1.2f else 1f
            if (size > 0) spans.add(AbsoluteSizeSpan(Math.round(size), true))
        }
        (properties[ALIGNMENT] as? String)?.let {
            spans.add(AlignmentSpan.Standard(StyleManager.textAlignmentFromString(it, styleManager.isTextAlignmentRTL)))
        }
        return spans
    }

    /**
     * Draws the text it covers with the given typeface.
     */
    class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        /**
         * Setting the typeface for measuring as well as drawing keeps line widths in step with the
         * drawn glyphs.
         */
        override fun updateDrawState(paint: TextPaint) = apply(paint)

        override fun updateMeasureState(paint: TextPaint) = apply(paint)

        private fun apply(paint: Paint) {
            paint.typeface = typeface
        }
    }

    companion object {
        /**
         * These are the keys of properties; MarkupParser also builds a colour markup with COLOR.
         */
        const val COLOR = "color"
        const val FONT = "font"
        const val SIZE = "size"
        const val ALIGNMENT = "alignment"
    }
}
