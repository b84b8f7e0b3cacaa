/*
 * Renders a single search result row. It shows a type icon as the image placeholder, the cover
 * image, a title, a subtitle that depends on the result type, and the first text highlight.
 * `configure` first stores the title, subtitle, content and image into fields. The private
 * `configure(AssetsManager)` then pushes those fields into the inflated views, so it must run
 * last. The same view can be bound again to a different item: each call resets the placeholder,
 * image, title, content and separator, but the subtitle is reset only for the four handled types.
 */
package com.cylelix.lom.search.views

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.cylelix.framework.utils.DateUtils
import com.cylelix.lom.R
import com.cylelix.lom.data.AssetsManager
import com.cylelix.lom.data.types.SearchType
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.styleWithParser
import com.cylelix.lom.extensions.goneIf
import com.cylelix.lom.extensions.visibleIf
import com.cylelix.lom.search.learningObject.SearchItem
import com.cylelix.lom.utils.DrawableUtils
import com.cylelix.lom.utils.StringUtils
import com.cylelix.lom.utils.configuration.StyleManager
import com.cylelix.lom.utils.localization.LocalizationManager
import com.cylelix.lom.views.BaseRippleView
import java.text.SimpleDateFormat

class SearchItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseRippleView(context, attrs, defStyleAttr) {

    private val styleManager: StyleManager = StyleManager.sharedInstance()
    private var image: String? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var content: String? = null
    private var dateFormatter: SimpleDateFormat? = null

    init {
        // Inflates the layout into this view itself. The separator colour is set once here, while
        // its visibility is set on every bind.
        View.inflate(context, R.layout.view_search_item, this)
        findViewById<View>(R.id.searchItemSeparator).setBackgroundColor(styleManager.colorForKey("search.separator"))
    }

    fun configure(searchItem: SearchItem, isLastView: Boolean) {
        setPlaceholder(searchItem)

        // Uses the cover's thumbnail URL when one is present, and falls back to the full cover URL
        // otherwise.
        this.image = DrawableUtils.getImageDownloadUrl(searchItem.cover?.thumbnailUrl ?: searchItem.cover?.url)
        this.title = searchItem.title
        // A null or empty highlight list leaves no content.
        this.content = searchItem.highlights?.firstOrNull()

        when (searchItem.searchType()) {
            SearchType.TRAININGS -> configureForTraining(searchItem)
            SearchType.ARTICLES -> configureForArticle(searchItem)
            SearchType.TOOLBOXES -> configureForToolbox(searchItem)
            SearchType.EXTERNAL -> configureForExternal(searchItem)
            else -> {}
        }

        findViewById<View>(R.id.searchItemSeparator).run {
            // The separator is shown for every row except the last one in the adapter.
            visibleIf(!isLastView)
        }

        configure(AssetsManager.sharedInstance())
    }

    private fun configureForTraining(searchItem: SearchItem) {
        // `sandbox` is checked first, so an item that is both sandbox and demo gets only the test
        // caption appended.
        when {
            searchItem.sandbox -> title += " (${"CatalogueViewController.training.test.caption".localized()})"
            searchItem.demo -> title += " (${"CatalogueViewController.training.demo.caption".localized()})"
        }
        subtitle = searchItem.categories?.firstOrNull()?.label
    }

    private fun configureForArticle(searchItem: SearchItem) {
        // Parses the publication date as an ISO timestamp with an offset, such as
        // `2020-01-02T10:00:00+01:00`, and re-formats it with the localized long date pattern in
        // the current locale.
        subtitle = DateUtils.getFormattedDateFromString(searchItem.lastPublicationDate, "yyyy-MM-dd'T'HH:mm:ssXXX", "globals.dateFormatLong".localized(), LocalizationManager.getCurrentLocale())
    }

    private fun configureForToolbox(searchItem: SearchItem) {
        subtitle = searchItem.description
    }

    private fun configureForExternal(searchItem: SearchItem) {
        // Collects the format and a non-zero duration, joined by `"  |  "`, for example `"Video  |
        // "` followed by the converted duration. When neither is present the subtitle is an empty
        // string, so the subtitle view is hidden.
        val texts = mutableListOf<String>()
        searchItem.format?.let { texts.add(it) }
        searchItem.duration?.takeIf { it != 0L }?.let {
            texts.add(StringUtils.convertSecondsToDaysHoursMinuteSecondsTrimmed(it, LocalizationManager.getCurrentLanguageCode()))
        }
        subtitle = texts.joinToString("  |  ")
    }

    private fun setPlaceholder(searchItem: SearchItem) {
        val padding = resources.getDimensionPixelSize(R.dimen.search_item_placeholder_padding)
        // The placeholder is the type's icon, inset on every side by the dimension padding and
        // tinted with the style colour, drawn over a round background. It shows until Fresco loads
        // the image.
        val imageDrawable = InsetDrawable(ContextCompat.getDrawable(context, searchItem.searchType().icon), padding)
        DrawableUtils.tintDrawable(imageDrawable, styleManager.colorForKey("training.image.picto"))
        with(findViewById<SimpleDraweeView>(R.id.searchItemImage)) {
            background = DrawableUtils.getRoundDrawable(styleManager.colorForKey("training.image.background"))
            hierarchy.setPlaceholderImage(imageDrawable)
        }
    }

    private fun configure(assetsManager: AssetsManager) {
        with(findViewById<TextView>(R.id.searchItemTitle)) {
            styleWithParser(title, "search.item.title.default.text", allowBlankOrNull = true)
        }

        findViewById<TextView>(R.id.searchItemSubtitle).run {
            // The subtitle view is hidden when the subtitle is null or empty; the content view
            // below follows the same rule.
            goneIf(TextUtils.isEmpty(subtitle))
            styleWithParser(subtitle, "search.item.subtitle.default.text", allowBlankOrNull = true)
        }

        findViewById<TextView>(R.id.searchItemContent).run {
            goneIf(TextUtils.isEmpty(content))
            styleWithParser(content, "search.item.content.default.text", allowBlankOrNull = true)
        }

        // Loads the image URL into the `SimpleDraweeView` through `AssetsManager`'s Fresco helper.
        assetsManager.setImageFromFileFresco(image, findViewById(R.id.searchItemImage))
    }
}
