/*
 * A styled text view with equal padding on the start, top and end, and half that padding at the
 * bottom.
 */
package com.cylelix.lom.search.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cylelix.lom.extensions.style

/** The title above a list of search results. */
class SearchSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        // Converts 16 dp to pixels. At density 2.0 this is 32 px, which makes the bottom padding
        // 16 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding / 2)
        style("search.item.title.default.text")
    }
}
