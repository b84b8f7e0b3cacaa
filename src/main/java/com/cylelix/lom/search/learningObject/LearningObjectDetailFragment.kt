/*
 * Shows the details of one search result, a SearchItem handed in as a Parcelable through the
 * fragment arguments. newInstance puts the item into a Bundle, and onCreate reads it back into
 * learningObject. That field must be set before onViewCreated, which runs the configure steps one
 * after another. Each step fills one bound view and passes a content check to visibleIf.
 * configureStyle colours and styles the same views through styleManager. The footer button opens
 * the item's launchUrl and logs an analytics event.
 */
package com.cylelix.lom.search.learningObject

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import butterknife.BindView

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.cylelix.lom.AbstractFragment
import com.cylelix.lom.R
import com.cylelix.lom.extensions.onClick
import com.cylelix.lom.extensions.style
import com.cylelix.lom.extensions.styleMaterial
import com.cylelix.lom.extensions.visibleIf
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.utils.StringUtils
import com.cylelix.lom.utils.localization.LocalizationManager
import com.cylelix.lom.utils.openUrl.OpenUrlManager
import com.cylelix.lom.views.HeaderView
import com.cylelix.lom.views.RatioPlaceholderImageView
import com.cylelix.lom.wsTom.services.api.Analytics

class LearningObjectDetailFragment : AbstractFragment() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var learningObject : SearchItem

    @BindView(R.id.learningObjectScrollView) lateinit var learningObjectScrollView : ScrollView
    @BindView(R.id.learningObjectHeaderView) lateinit var learningObjectHeaderView : HeaderView
    @BindView(R.id.learningObjectProviderView) lateinit var learningObjectProviderView : TextView
    @BindView(R.id.learningObjectLanguageView) lateinit var learningObjectLanguageView : TextView
    @BindView(R.id.learningObjectCoverView) lateinit var learningObjectCoverView : RatioPlaceholderImageView
    @BindView(R.id.learningObjectDescriptionView) lateinit var learningObjectDescriptionView : TextView

    @BindView(R.id.learningObjectTagChipGroup) lateinit var learningObjectTagChipGroup : ChipGroup

    @BindView(R.id.learningObjectFooterSeparator) lateinit var learningObjectFooterSeparator : View
    @BindView(R.id.learningObjectFooterButton) lateinit var learningObjectFooterButton : MaterialButton
    @BindView(R.id.learningObjectFooterLayout) lateinit var learningObjectFooterLayout : LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws NullPointerException when the arguments lack ARG_LEARNING_OBJECT, for
        // example when the fragment was not built with newInstance.
        learningObject = requireArguments().getParcelable(ARG_LEARNING_OBJECT)!!
    }

    override fun getLayoutResource(): Int  = R.layout.fragment_learning_object_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each step only reads learningObject and writes its own views, so the order only sets
        // which view is filled first.
        configureTitle()
        configureCover()
        configureProvider()
        configureTimeAndLanguage()
        configureTags()
        configureDescription()
        configureActionButton()
    }

    private fun configureTitle() {
        learningObjectHeaderView.bind(learningObject.title, null)
    }

    private fun configureCover() {
        // The cover is visible only when it exists and has a non-empty url.
        val showCover = learningObject.cover != null && !learningObject.cover?.url.isNullOrEmpty()
        learningObjectCoverView.visibleIf(showCover)
        val cover = learningObject.cover
        // This branch runs for any non-null cover, so a cover with an empty url is still
        // configured even though it is hidden.
        if (cover != null) {
            learningObjectCoverView.setImageURI(cover.url)
            // Uses width divided by height, so 1200 x 600 gives 2.0. If either value is missing,
            // it falls back to 16/9 ≈ 1.78.
            val ratio = if (cover.width != null && cover.height != null) {
                cover.width!!.toFloat() / cover.height!!.toFloat()
            }else{
                16.0F / 9.0F
            }
            learningObjectCoverView.configure(ratio, R.drawable.ic_no_image,
                    styleManager.colorForKey("training.image.picto"),
                    styleManager.colorForKey("training.image.background"))
        }
    }


    private fun configureProvider() {
        learningObjectProviderView.text = learningObject.provider
        // Visibility is read back from the assigned text, so a null or empty provider leaves the
        // view empty and hidden.
        learningObjectProviderView.visibleIf(learningObjectProviderView.text.isNotEmpty())
    }

    private fun configureTimeAndLanguage() {
        val sections = mutableListOf<String>()
        // Duration is passed to the formatter as seconds. A null or 0 duration adds no section.
        if (learningObject.duration != null && learningObject.duration != 0L) {
            sections.add("learningObjectDetail.estimatedDuration".localized() +
                    " " + StringUtils.convertSecondsToDaysHoursMinuteSecondsTrimmed(learningObject.duration!!, LocalizationManager.getCurrentLanguageCode()))
        }
        if (learningObject.language != null) {
            // Only the part before the first "-" of the language code is named
            sections.add(LocalizationManager.nameForLanguageCode(learningObject.language!!.split("-").first()))
        }
        // Sections are joined in order, duration first, with "  |  " between them. With one
        // section there is no separator. With none, the text is empty and the view is hidden.
        learningObjectLanguageView.text = sections.joinToString("  |  ")
        learningObjectLanguageView.visibleIf(learningObjectLanguageView.text.isNotEmpty())
    }

    private fun configureTags() {
        learningObjectTagChipGroup.visibleIf(!learningObject.tags.isNullOrEmpty())
        // Adds one Chip per tag, in list order, after any chips already in the group. A null tag
        // list adds nothing.
        learningObject.tags?.forEach { tag ->
            val chip = Chip(requireContext())
            chip.text = tag.label
            chip.styleMaterial("buttonBordered")
            learningObjectTagChipGroup.addView(chip)
        }
    }

    private fun configureDescription() {
        learningObjectDescriptionView.text = learningObject.description
        learningObjectDescriptionView.visibleIf(learningObjectDescriptionView.text.isNotEmpty())
    }

    private fun configureActionButton() {
        learningObjectFooterButton.text = "learningObjectDetail.footer.button".localized()
        // On each click, the launch URL is opened first. Then the launch is logged with the item
        // identifier, or an empty string when the identifier is null.
        learningObjectFooterButton.onClick {
            OpenUrlManager
                    .sharedInstance()
                    .showInChromeCustomTabsIfAvailable(context, learningObject.launchUrl, "", true, true, false, true)
            Analytics.learningObjectLaunch(learningObject.identifier ?: "")
        }
    }

    override fun configureStyle() {
        // requireView throws IllegalStateException if the view does not exist yet, so this only
        // works once the view has been created.
        requireView().setBackgroundColor(styleManager.colorForKey("search.detail.background"))
        learningObjectProviderView.style("search.detail.authors.text")
        learningObjectLanguageView.style("search.detail.language.text")
        learningObjectDescriptionView.style("search.detail.description.text")
        learningObjectFooterButton.styleMaterial("button", styleManager)
        learningObjectFooterSeparator.setBackgroundColor(styleManager.colorForKey("search.detail.footer.separator"))
        learningObjectFooterLayout.setBackgroundColor(styleManager.colorForKey("search.detail.footer.background"))
    }

    companion object {
        /**
         * The same key is written by newInstance and read in onCreate.
         */
        private const val ARG_LEARNING_OBJECT = "arg_learning_object"

        @JvmStatic
        fun newInstance(learningObject: SearchItem): LearningObjectDetailFragment {
            return LearningObjectDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_LEARNING_OBJECT, learningObject)
                }
            }
        }
    }
}
