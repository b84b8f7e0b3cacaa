/*
 * Walks the source with the TAG pattern and copies the entity-decoded text between recognised tags
 * into a builder, so every range is measured in the output, not the source. Opening tags push onto
 * a stack and closing tags pop into a list of finished ranges; whatever is still open at the end
 * runs to the last character. The base style then covers the whole text before the ranges set
 * their spans, innermost last. style() puts the key on the TextView itself and parses the text
 * without a base style.
 */
package com.cylelix.lom.markupParser

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.widget.TextView
import com.cylelix.framework.utils.StringUtils
import com.cylelix.lom.markupParser.markups.BaseMarkup
import com.cylelix.lom.markupParser.markups.CustomMarkup
import com.cylelix.lom.utils.configuration.StyleManager
import java.util.ArrayDeque
import java.util.regex.Pattern

/**
 * Turns text with markups into styled text. A markup is written <name>text</name>; the names are
 * those of the style's markups, plus b (bold), i (italic), u (underline), s (struck through),
 * <color value="#RRGGBB"> (a colour) and <br/> (a line break). Markups nest; a tag of no known
 * markup stays in the text as written.
 * HTML entities (&nbsp; &amp; &lt; &gt; &quot; and numeric ones) become their characters.
 */
object MarkupParser {

    /**
     * Groups: 1 the closing slash, 2 the name, 3 the one optional value, 4 the self-closing slash;
     * <color value="#FF0000"> gives "", "color", "#FF0000", "". A tag with any other attribute
     * does not match and stays as text.
     */
    private val TAG = Pattern.compile("<(/?)([A-Za-z][A-Za-z0-9_.-]*)(?:\\s+value=\"([^\"]*)\")?\\s*(/?)>")

    private val builtInMarkups: Map<String, BaseMarkup> = mapOf(
        "b" to spansMarkup { StyleSpan(Typeface.BOLD) },
        "i" to spansMarkup { StyleSpan(Typeface.ITALIC) },
        "u" to spansMarkup { UnderlineSpan() },
        "s" to spansMarkup { StrikethroughSpan() }
    )

    /**
     * Each spans call builds a new span, because setting one span object on a Spannable twice
     * moves it instead of copying it, and every range needs its own.
     */
    private fun spansMarkup(span: () -> Any) = object : BaseMarkup() {
        override fun spans(styleManager: StyleManager) = listOf(span())
    }

    /**
     * The styled text. With a style key, the whole text takes that key's colour, font, size and
     * alignment, which its markups then override; uiSizeKey, when given, takes the size from the
     * application's UI sizes instead. resolvePlaceholders replaces the $(NAME) placeholders of the
     * text first.
     */
    fun spannedString(styleKey: String?, text: String?, styleManager: StyleManager, resolvePlaceholders: Boolean, uiSizeKey: String?): SpannableString {
        if (text == null) return SpannableString("")
        val source = if (resolvePlaceholders) com.cylelix.lom.utils.StringUtils.resolvedStringPlaceholdersInContent(text) else text
        // Custom markups go in after the built-ins, so a style markup named b replaces bold.
        val markups = HashMap(builtInMarkups).apply { putAll(styleManager.customMarkups()) }
        val result = SpannableStringBuilder()
        val open = ArrayDeque<Triple<String, BaseMarkup, Int>>()
        val pending = mutableListOf<Triple<BaseMarkup, Int, Int>>()
        val matcher = TAG.matcher(source)
        var last = 0
        while (matcher.find()) {
            val name = matcher.group(2)!!
            val closing = matcher.group(1)!!.isNotEmpty()
            val selfClosing = matcher.group(4)!!.isNotEmpty()
            val isBreak = name.equals("br", ignoreCase = true)
            val value = matcher.group(3)
            val markup = if (name == "color" && value != null) CustomMarkup(mapOf(CustomMarkup.COLOR to value)) else markups[name]
            // Unknown openings, and closings with no open markup of that name, are skipped without
            // moving last, so the tag is copied as text with the next chunk. br is always taken,
            // whether written <br>, <br/> or </br>.
            if (!isBreak && (if (closing) open.none { it.first == name } else markup == null)) continue
            result.append(decode(source.substring(last, matcher.start())))
            last = matcher.end()
            when {
                isBreak -> result.append('\n')
                closing -> {
                    // Markups left open inside this one are closed with it.
                    while (open.isNotEmpty()) {
                        // "<b>x<i>y</b>z</i>": </b> closes i over 1..2 and b over 0..2; </i> then
                        // finds nothing open and stays, giving "xyz</i>".
                        val (openName, openMarkup, start) = open.pop()
                        pending.add(Triple(openMarkup, start, result.length))
                        if (openName == name) break
                    }
                }
                // A self-closing known markup such as <b/> is removed from the text and styles
                // nothing.
                !selfClosing -> open.push(Triple(name, markup!!, result.length))
            }
        }
        result.append(decode(source.substring(last)))
        while (open.isNotEmpty()) {
            val (_, openMarkup, start) = open.pop()
            pending.add(Triple(openMarkup, start, result.length))
        }
        // Spans set later win where they overlap: the base style goes first, inner markups last.
        if (!styleKey.isNullOrEmpty() && result.isNotEmpty()) {
            applyBaseStyle(result, styleKey, styleManager, uiSizeKey)
        }
        // pending holds inner ranges before the ranges around them; reversed, the outer ones are
        // set first and the inner ones override them. Empty ranges, like <b></b>, set nothing.
        pending.reversed().filter { (_, start, end) -> start < end }.forEach { (markup, start, end) ->
            markup.spans(styleManager).forEach { result.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return SpannableString(result)
    }

    /**
     * Styles the text view with the key (and uiSizeKey) and gives it the styled text. A null or
     * blank text leaves the view's text as it is, unless allowBlankOrNull, which empties it.
     */
    fun style(textView: TextView, styleKey: String?, text: String?, styleManager: StyleManager, resolvePlaceholders: Boolean, allowBlankOrNull: Boolean, uiSizeKey: String?) {
        if (!styleKey.isNullOrEmpty()) styleManager.configureTextView(textView, styleKey)
        if (!uiSizeKey.isNullOrEmpty()) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleManager.applicationUIFontSizeForKey(uiSizeKey).toFloat())
        // Whitespace counts as blank: "  " is left alone, or set as it is when allowBlankOrNull.
        if (TextUtils.isEmpty(text?.trim())) {
            if (allowBlankOrNull) textView.text = text ?: ""
            return
        }
        // No style key is passed here: the view already carries it, and the markups override it.
        textView.text = spannedString(null, text, styleManager, resolvePlaceholders, null)
    }

    private fun applyBaseStyle(text: SpannableStringBuilder, styleKey: String, styleManager: StyleManager, uiSizeKey: String?) {
        val size = if (!uiSizeKey.isNullOrEmpty()) styleManager.applicationUIFontSizeForKey(uiSizeKey).toFloat() else styleManager.fontSizeForKey(styleKey)
        val spans = mutableListOf<Any>(
            ForegroundColorSpan(styleManager.colorForKey(styleKey)),
            CustomMarkup.TypefaceSpan(styleManager.typefaceForKey(styleKey)),
            AlignmentSpan.Standard(styleManager.alignmentForKey(styleKey))
        )
        // A size of zero or less adds no size span, leaving the text's size; true reads the size
        // as density-independent.
        if (size > 0) spans.add(AbsoluteSizeSpan(Math.round(size), true))
        spans.forEach { text.setSpan(it, 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
    }

    private fun decode(part: String): String = if (part.contains('&')) StringUtils.stringByCleaningHTMLEntities(part) else part
}
