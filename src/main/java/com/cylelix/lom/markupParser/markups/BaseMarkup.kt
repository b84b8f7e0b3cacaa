/*
 * Every call must return new span objects, as MarkupParser sets each returned list on one range.
 */
package com.cylelix.lom.markupParser.markups

import com.cylelix.lom.utils.configuration.StyleManager

/**
 * What a <name>...</name> markup does to the text it encloses: the spans laid over it.
 */
abstract class BaseMarkup {
    abstract fun spans(styleManager: StyleManager): List<Any>
}
