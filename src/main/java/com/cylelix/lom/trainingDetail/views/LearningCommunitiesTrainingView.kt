/*
 * Shows two bordered buttons for a training: one opens its comment list and the other opens its
 * toolboxes. Both are styled through a StyleManager chosen for that training. bind stores the
 * training and style manager, and it must run before either update method because both read those
 * lateinit fields. updateCommentsNumberAndEnableButton later supplies the comment count and click
 * target. updateToolboxesButton can show the toolbox button from coaching data in a JSON object,
 * and it shares the isToolboxEnabled flag with the styling path, which only ever sets the flag to
 * true.
 */
package com.cylelix.lom.trainingDetail.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.cylelix.lom.R
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.realm.RealmManager
import com.cylelix.lom.extensions.gone
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.visible
import com.cylelix.lom.trainingDetail.summary.SummaryCoachingData
import com.cylelix.lom.utils.DrawableUtils
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.StringUtils
import com.cylelix.lom.utils.analytics.EventsTrackingManager
import com.cylelix.lom.utils.configuration.StyleManager
import org.json.JSONObject

class LearningCommunitiesTrainingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    @BindView(R.id.comments_button)
    lateinit var commentsButton: MaterialButton

    @BindView(R.id.toolbox_button)
    lateinit var toolboxButton: MaterialButton

    private lateinit var training: Training
    private lateinit var styleManager: StyleManager

    /**
     * Shown in the comments label and stays 0 until updateCommentsNumberAndEnableButton supplies a
     * count.
     */
    private var commentsNumber: Int = 0
    /**
     * Once true it stays true, which lets an inaccessible training still show a disabled toolbox
     * button.
     */
    private var isToolboxEnabled: Boolean = false

    init {
        inflate(context, R.layout.view_learning_communities_training, this)
        // Binding has to follow inflate so the annotated fields find their views in the inflated
        // layout.
        ButterKnife.bind(this)
        orientation = VERTICAL
    }

    fun bind(training: Training) {
        this.training = training
        // The style manager must be set before the configure calls, because both of them read it.
        styleManager = StyleManager.styleManagerForTraining(training)
        configureToolboxButton()
        configureCommentsButton()
    }

    /**
     * Can be called again with a new count; each call shows the button again and restyles its
     * label.
     */
    fun updateCommentsNumberAndEnableButton(commentsNumber: Int, communityIdentifier: String?) {
        commentsButton.visible()
        this.commentsNumber = commentsNumber
        configureCommentsButton()

        // With a null identifier no listener is set here, so the button keeps any listener it
        // already had, or none.
        if (communityIdentifier != null) {
            commentsButton.setOnClickListener {
                NavigationUtils.showCommentList(training.uid, communityIdentifier)
            }
        }
    }

    private fun configureToolboxClick() {
        toolboxButton.setOnClickListener { view: View? ->
            NavigationUtils.showToolboxes(context, training)
            EventsTrackingManager.trackView("Toolbox")
        }
    }

    private fun configureCommentsButton() {
        // The enabled state follows accessibility only, and the style key below follows the same
        // rule, so an inaccessible training gets an inert button with the disabled look.
        commentsButton.isEnabled = training.isAccessible()

        val baseStyleKey: String
        baseStyleKey = if (training.isAccessible()) {
            if (commentsButton.isEnabled) {
                "trainingDetail.header.buttonBordered.default"
            } else {
                "trainingDetail.header.buttonBordered.disabled"
            }
        } else {
            "trainingDetail.header.buttonBordered.disabled"
        }

        // The label is the localized comment title followed by the formatted count in parentheses,
        // all upper-cased.
        styleManager.configureMaterialButton(
            commentsButton,
            StringUtils.toUpperCase(
                "wall.comment.title".localized() +
                    " (" + StringUtils.getHumanReadableNumber(commentsNumber.toLong()) + ")"
            ),
            baseStyleKey
        )
        // For the default key this gives
        // "trainingDetail.header.buttonBordered.default.text.color". Passing it as both the
        // enabled and the disabled color gives the icon the same tint in either state.
        val textColorStyleKey = "$baseStyleKey.text.color"
        commentsButton.setIconResource(R.drawable.ic_wall_comment)
        commentsButton.iconTint =
            DrawableUtils.getEnabledDisabledColors(styleManager, textColorStyleKey, textColorStyleKey)
    }

    private fun configureToolboxButton() {
        // There are three cases. An accessible training with no local toolboxes hides the button.
        // One with toolboxes sets the flag and styles the button enabled. An inaccessible one gets
        // a disabled button only if the flag was already set; otherwise its visibility is left
        // untouched.
        if (training.isAccessible()) {
            // Toolboxes are looked up in the default Realm, so local storage is read on every
            // call.
            if (training.coachingToolboxes(RealmManager.defaultRealm).isEmpty()) {
                toolboxButton.gone()
                return
            }
            isToolboxEnabled = true
        } else if (!isToolboxEnabled) {
            return
        }

        toolboxButton.visible()
        // Reached for an inaccessible training only when the flag was already set, and in that
        // case the button is shown disabled.
        toolboxButton.isEnabled = training.isAccessible()

        val baseStyleKey: String = if (training.isAccessible()) {
            "trainingDetail.header.buttonBordered.default"
        } else {
            "trainingDetail.header.buttonBordered.disabled"
        }

        styleManager.configureMaterialButton(
            toolboxButton,
            StringUtils.toUpperCase("sequenceTypeName.toolbox".localized()),
            baseStyleKey
        )
        val textColorStyleKey = "$baseStyleKey.text.color"
        toolboxButton.setIconResource(R.drawable.ic_training_toolbox)
        toolboxButton.iconTint =
            DrawableUtils.getEnabledDisabledColors(styleManager, textColorStyleKey, textColorStyleKey)

        // The click listener is attached on every configuration and replaces the previous one.
        configureToolboxClick()
    }

    fun updateToolboxesButton(jsonData: JSONObject) {
        val gson = Gson()
        // optJSONArray returns null when "coachings" is missing or is not an array, and the !!
        // then throws a NullPointerException.
        val jsonElements = jsonData.optJSONArray("coachings")!!.toString()
        // Gson parses the array's JSON text into one coaching object per element.
        val coachingsArray = gson.fromJson(jsonElements, Array<SummaryCoachingData>::class.java)
        for (coachingData in coachingsArray) {
            // Only the first toolbox-type entry matters, and case is ignored, so "Toolbox" and
            // "TOOLBOX" both match.
            if ("toolbox".equals(coachingData.type, ignoreCase = true)) {
                isToolboxEnabled = true
                // Setting the flag first lets an inaccessible training show the button disabled.
                // An accessible training still hides it when no local toolboxes exist.
                configureToolboxButton()
                return
            }
        }
        // Reached when the array is empty or no entry is a toolbox.
        toolboxButton.gone()
    }
}
