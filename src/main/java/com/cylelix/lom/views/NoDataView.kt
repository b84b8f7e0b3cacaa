/*
 * Inflates a vertical column of image, title, subtitle and button, bound through ButterKnife.
 * Every configure call sets all of them again: first the picture, tinted if a colour is given,
 * then the texts, then the button's style, listener and visibility. Each part is hidden when it
 * has nothing to show. setTitle changes only the title.
 */
package com.cylelix.lom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.cylelix.lom.R
import com.cylelix.lom.data.AssetsManager
import com.cylelix.lom.extensions.styleMaterial
import com.cylelix.lom.extensions.visibleIf
import com.cylelix.lom.utils.DrawableUtils
import com.google.android.material.button.MaterialButton

/** Placeholder of an empty list: a picture (a content file or a drawable), a title, a subtitle and a button. */
class NoDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.no_data_image)
    lateinit var noDataImageView: ImageView

    @BindView(R.id.no_data_title)
    lateinit var noDataTitleTextView: TextView

    @BindView(R.id.no_data_subtitle)
    lateinit var noDataSubtitleTextView: TextView

    @BindView(R.id.no_data_button)
    lateinit var noDataButton: MaterialButton

    init {
        inflate(context, R.layout.view_no_data, this)
        ButterKnife.bind(this)
        orientation = VERTICAL
    }

    /** A file of the assets manager wins over the drawable [image]; -1 means no drawable. */
    @JvmOverloads
    fun configure(
        imagePath: String? = null,
        image: Int = -1,
        title: String? = null,
        subtitle: String? = null,
        buttonTitle: String? = null,
        buttonClickListener: OnClickListener? = null,
        assetsManager: AssetsManager? = null,
        imageColor: Int? = null
    ) {
        // A file image needs both a path and an assets manager. If imageForFile gives null, the
        // drawable id is tried next.
        val drawable = if (imagePath != null && assetsManager != null) assetsManager.imageForFile(imagePath) else null
        // For example, a path with no assetsManager and a resource id shows that resource. With
        // neither, the image is cleared and then hidden below.
        when {
            drawable != null -> noDataImageView.setImageDrawable(drawable)
            image != -1 -> noDataImageView.setImageResource(image)
            else -> noDataImageView.setImageDrawable(null)
        }
        // The tint comes after the picture is chosen, so it reaches the drawable that was just
        // set.
        imageColor?.let { DrawableUtils.tintImageDrawable(noDataImageView, it) }
        // The drawable is read back, so the image view is hidden whether nothing was found or null
        // was set on purpose.
        noDataImageView.visibleIf(noDataImageView.drawable != null)
        setTitle(title)
        noDataSubtitleTextView.text = subtitle
        // A null or empty subtitle collapses its view.
        noDataSubtitleTextView.visibleIf(!TextUtils.isEmpty(subtitle))
        noDataButton.styleMaterial("buttonBordered", title = buttonTitle)
        noDataButton.setOnClickListener(buttonClickListener)
        // The button shows only when it has both a title and a listener. A title without a
        // listener is styled but stays hidden.
        noDataButton.visibleIf(!TextUtils.isEmpty(buttonTitle) && buttonClickListener != null)
    }

    fun setTitle(title: String?) {
        noDataTitleTextView.text = title
        // Public so the title can change later without configuring the whole view again.
        noDataTitleTextView.visibleIf(!TextUtils.isEmpty(title))
    }
}
