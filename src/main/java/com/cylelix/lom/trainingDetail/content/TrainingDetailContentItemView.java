/*
 * Shows one sequence as a row of a training path, with title, type caption, trophy icon, optional
 * lock icon, a dot on the path line and a separator below. init inflates and binds the child
 * views, then builds color state lists and a layered dot drawable that choose colors from custom
 * drawable states. configureWithData (a preview from summary data) or configureWithSequence fills
 * the text and sets four flags. Each flag setter calls refreshDrawableState, and
 * onCreateDrawableState merges the set flags into the state that those lists and drawables read.
 * The constructors run init, so the bound views exist before either configure method is called.
 */
package com.cylelix.lom.trainingDetail.content;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.CardExercise;
import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.ToolboxCategory;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.trainingDetail.summary.SummarySequenceData;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.BaseRippleView;

import java.util.HashMap;
import java.util.Map;

public class TrainingDetailContentItemView extends BaseRippleView {

    /**
     * Each array holds the single custom attribute that onCreateDrawableState merges in when the
     * matching flag is set.
     */
    private static final int[] STATE_PREVIEW = { R.attr.state_preview };
    private static final int[] STATE_LOCKED = { R.attr.state_locked };
    private static final int[] STATE_COMPLETED = { R.attr.state_completed };
    private static final int[] STATE_SUCCEEDED = { R.attr.state_succeeded };

    @BindView(R.id.training_detail_content_item_dot) View dotView;
    @BindView(R.id.training_detail_content_item_title) TextView titleTextView;
    @BindView(R.id.training_detail_content_item_type) TextView typeTextView;
    @BindView(R.id.training_detail_content_item_trophy) ImageView trophyImageView;
    @BindView(R.id.training_detail_content_item_separator) View separatorView;

    /**
     * Flags behind the custom drawable states; they change only through the setters, so every
     * change refreshes the drawable state.
     */
    private boolean isPreview;
    private boolean isLocked;
    private boolean isCompleted;
    private boolean isSucceeded;
    /**
     * Built once in init, then tinted and sized; configureWithSequence attaches it to the right of
     * the title only when the row is locked.
     */
    private Drawable lockDrawable;

    public TrainingDetailContentItemView(Context context) {
        super(context);
        init(context);
    }

    public TrainingDetailContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TrainingDetailContentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected int getLayout() {
        return R.layout.view_training_detail_content_item;
    }

    protected void init(Context context) {
        // Inflation has to come before ButterKnife.bind, because binding looks up the child views
        // inside the inflated layout; until then all bound fields are null.
        inflate(context, getLayout(), this);
        ButterKnife.bind(this);

        StyleManager style = StyleManager.sharedInstance();
        style.configureTextView(titleTextView, "trainingDetail.path.sequence.default.title.text");
        style.configureTextView(typeTextView, "trainingDetail.path.sequence.default.type.text");

        // The three lists share one rule: disabled or locked picks the disabled color, and the
        // completed or succeeded state decides the rest.
        ColorStateList titleColorStateList = titleColorStateList(style);
        ColorStateList typeColorStateList = typeColorStateList(style);
        ColorStateList trophyColorStateList = trophyColorStateList(style);
        titleTextView.setTextColor(titleColorStateList);
        typeTextView.setTextColor(typeColorStateList);
        ImageViewCompat.setImageTintList(trophyImageView, trophyColorStateList);
        separatorView.setBackgroundColor(style.colorForKey("trainingDetail.path.separator"));
        lockDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_lock);
        DrawableUtils.tintDrawable(lockDrawable, style.colorForKey("trainingDetail.disabled.color"));

        int lockSize = getResources().getDimensionPixelSize(R.dimen.training_detail_content_item_lock_size);
        int lockMargin = getResources().getDimensionPixelSize(R.dimen.training_detail_content_item_lock_margin);
        // setCompoundDrawables draws a drawable with the bounds it already has, so without these
        // bounds the lock would have zero size and not appear.
        lockDrawable.setBounds(0, 0, lockSize, lockSize);
        titleTextView.setCompoundDrawablePadding(lockMargin);

        // The dot reads the same enabled, locked and completed states as the texts, so the point
        // on the path changes color along with the row.
        dotView.setBackground(dotDrawable(StyleManager.sharedInstance()));
    }

    /**
     * Preview rows are always unlocked, in preview, not completed and disabled; because the
     * disabled entry comes first in every color list, they always show the disabled colors.
     */
    public void configureWithData(SummarySequenceData sequenceData, boolean lastItem) {
        titleTextView.setText(sequenceData.getTitle());
        String name = LocalizationManager.localizedString(SequenceType.fromString(sequenceData.getType()).getLocalizableKey());
        // For a live sequence the caption is a localized template whose SEQUENCE_TYPE placeholder
        // takes the localized type name; otherwise the type name is shown as is.
        if (sequenceData.isLive()) {
            Map<String, String> arguments = new HashMap<>();
            arguments.put("SEQUENCE_TYPE", name);
            typeTextView.setText(LocalizationManager.localizedStringWithPlaceholders("TrainingDetailViewController.sequenceType.live.caption", arguments));
        }
        else {
            typeTextView.setText(name);
        }

        // The condition is true for any type that is not a scored activity, so the trophy belongs
        // only to scored types.
        UIUtils.hideViewsOnCondition(!SequenceType.fromString(sequenceData.getType()).isScoredActivity(), trophyImageView);

        setLocked(false);
        setPreview(true);
        setCompleted(false);
        setEnabled(false);
        // The last row gets no separator, so no line is drawn under the final item.
        separatorView.setVisibility(lastItem ? View.GONE : View.VISIBLE);
    }

    public void configureWithSequence(Sequence sequence, boolean lastItem) {
        titleTextView.setText(sequence.getTitle());
        // getSubtitle can replace the plain type name for some toolbox and profiling sequences
        // before the live caption is applied.
        String name = getSubtitle(sequence);
        if (sequence.isLiveEnabled()) {
            Map<String, String> arguments = new HashMap<>();
            arguments.put("SEQUENCE_TYPE", name);
            typeTextView.setText(LocalizationManager.localizedStringWithPlaceholders("TrainingDetailViewController.sequenceType.live.caption", arguments));
        }
        else {
            typeTextView.setText(name);
        }

        // Locked means not accessible and, in addition, either live is off or the training has no
        // live session id. An inaccessible live sequence with a session id is not locked; the same
        // sequence with a null or empty id is locked.
        if (!sequence.isAccessible() &&
                (!sequence.isLiveEnabled() ||
                        (TextUtils.isEmpty(sequence.getTraining().getLiveSessionId())))) {
            // Both branches set the compound drawables, so a view that is configured again does
            // not keep a lock from its previous state.
            titleTextView.setCompoundDrawables(null, null, lockDrawable, null);
            setLocked(true);
        }
        else {
            titleTextView.setCompoundDrawables(null, null, null, null);
            setLocked(false);
        }

        UIUtils.hideViewsOnCondition(!sequence.sequenceType().isScoredActivity(), trophyImageView);

        setPreview(false);
        // Any TOOLBOX sequence counts as completed whatever its own flag says; succeeded also
        // needs completion, so a sequence marked succeeded but not completed is not succeeded.
        setCompleted(sequence.isCompleted() || sequence.sequenceType() == SequenceType.TOOLBOX);
        setSucceeded(sequence.isCompleted() && sequence.isSucceeded());
        setEnabled(true);
        separatorView.setVisibility(lastItem ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks run in order: a TOOLBOX sequence whose first card is a CardExercise gets the exercise
     * name, and a PROFILING sequence with a CoachingToolbox gets the self-evaluation name;
     * anything else uses its type key. The isEmpty check comes before first() so that an empty
     * card list is never asked for its first card.
     */
    private String getSubtitle(Sequence sequence) {
        SequenceType type = sequence.sequenceType();

        if (type == SequenceType.TOOLBOX && ! sequence.getCards().isEmpty() && sequence.getCards().first() instanceof CardExercise) {
            return LocalizationManager.localizedString("sequenceTypeName.exercise");
        } else if (type == SequenceType.PROFILING && sequence.getCoaching() instanceof CoachingToolbox) {
            return LocalizationManager.localizedString("sequenceTypeName.selfEvaluation");
        }

        return LocalizationManager.localizedString(sequence.sequenceType().getLocalizableKey());
    }

    public void configureWithCoachingToolbox(CoachingToolbox toolbox) {

    }

    public void configureWithToolboxCategory(ToolboxCategory category) {

    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // extraSpace is raised by 4 so the array has room for all four custom states;
        // mergeDrawableStates writes into this array, and with less room a fully flagged row would
        // run past its end.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 4);
        if (isPreview) {
            mergeDrawableStates(drawableState, STATE_PREVIEW);
        }
        if (isLocked) {
            mergeDrawableStates(drawableState, STATE_LOCKED);
        }
        if (isCompleted) {
            mergeDrawableStates(drawableState, STATE_COMPLETED);
        }
        if (isSucceeded) {
            mergeDrawableStates(drawableState, STATE_SUCCEEDED);
        }
        return drawableState;
    }

    /**
     * Each setter refreshes only when the value really changes, so configuring a view twice with
     * the same values causes no extra refresh.
     */
    public void setPreview(boolean preview) {
        if (isPreview != preview) {
            isPreview = preview;
            refreshDrawableState();
        }
    }

    public void setLocked(boolean locked) {
        if (isLocked != locked) {
            isLocked = locked;
            refreshDrawableState();
        }
    }

    public void setCompleted(boolean completed) {
        if (isCompleted != completed) {
            isCompleted = completed;
            refreshDrawableState();
        }
    }

    public void setSucceeded(boolean succeeded) {
        if (isSucceeded != succeeded) {
            isSucceeded = succeeded;
            refreshDrawableState();
        }
    }

    /**
     * A ColorStateList returns the color of the first entry that matches, so order matters. A
     * disabled row gets the disabled color before anything else, then a locked one. Otherwise the
     * last two entries split on succeeded and cover every remaining case, e.g. enabled, unlocked
     * and succeeded gives the selected picto color.
     */
    private ColorStateList trophyColorStateList(StyleManager style) {
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled },
                new int[] { R.attr.state_locked },
                new int[] { -R.attr.state_succeeded },
                new int[] { R.attr.state_succeeded }
        };
        int[] colors = new int[] {
                style.colorForKey("trainingDetail.path.sequence.disabled.picto"),
                style.colorForKey("trainingDetail.path.sequence.disabled.picto"),
                style.colorForKey("trainingDetail.path.sequence.default.picto.default"),
                style.colorForKey("trainingDetail.path.sequence.default.picto.selected")
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Completed and not completed map to the same default color, so in practice only the disabled
     * and locked states change the title color.
     */
    private ColorStateList titleColorStateList(StyleManager style) {
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled },
                new int[] { R.attr.state_locked },
                new int[] { -R.attr.state_completed },
                new int[] { R.attr.state_completed }
        };
        int[] colors = new int[] {
                style.colorForKey("trainingDetail.path.sequence.disabled.title.text"),
                style.colorForKey("trainingDetail.path.sequence.disabled.title.text"),
                style.colorForKey("trainingDetail.path.sequence.default.title.text"),
                style.colorForKey("trainingDetail.path.sequence.default.title.text")
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Same order and rule as the title list; only disabled or locked rows get the disabled type
     * color.
     */
    private ColorStateList typeColorStateList(StyleManager style) {
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled },
                new int[] { R.attr.state_locked },
                new int[] { -R.attr.state_completed },
                new int[] { R.attr.state_completed }
        };
        int[] colors = new int[] {
                style.colorForKey("trainingDetail.path.sequence.disabled.type.text"),
                style.colorForKey("trainingDetail.path.sequence.disabled.type.text"),
                style.colorForKey("trainingDetail.path.sequence.default.type.text"),
                style.colorForKey("trainingDetail.path.sequence.default.type.text")
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Builds two layers: a round path piece, stroked in the line color when enabled and in the
     * disabled color otherwise, drawn at the path width; then a smaller point inset above it. The
     * point list also takes the first match: disabled or locked gives the disabled color,
     * otherwise completed gives the selected color and not completed the default.
     */
    private Drawable dotDrawable(StyleManager style) {
        StateListDrawable pathDrawable = new StateListDrawable();
        pathDrawable.addState(new int[] { -android.R.attr.state_enabled },
                DrawableUtils.getRoundDrawable(style.colorForKey("trainingDetail.background"),
                        style.colorForKey("trainingDetail.disabled.color"),
                        getResources().getDimensionPixelSize(R.dimen.training_detail_content_path_width)));
        pathDrawable.addState(new int[] { android.R.attr.state_enabled },
                DrawableUtils.getRoundDrawable(style.colorForKey("trainingDetail.background"),
                        style.colorForKey("trainingDetail.path.line"),
                        getResources().getDimensionPixelSize(R.dimen.training_detail_content_path_width)));

        StateListDrawable pointsDrawable = new StateListDrawable();
        pointsDrawable.addState(new int[] { -android.R.attr.state_enabled },
                DrawableUtils.getRoundDrawable(style.colorForKey("trainingDetail.path.points.disabled")));
        pointsDrawable.addState(new int[] { R.attr.state_locked },
                DrawableUtils.getRoundDrawable(style.colorForKey("trainingDetail.path.points.disabled")));
        pointsDrawable.addState(new int[] { -R.attr.state_completed },
                DrawableUtils.getRoundDrawable(style.colorForKey("trainingDetail.path.points.default")));
        pointsDrawable.addState(new int[] { R.attr.state_completed },
                DrawableUtils.getRoundDrawable(style.colorForKey("trainingDetail.path.points.selected")));
        InsetDrawable insetPointsDrawable = new InsetDrawable(pointsDrawable,
                getResources().getDimensionPixelSize(R.dimen.training_detail_content_item_dot_inset));

        // The layers are drawn in array order, so the inset point sits on top of the path piece.
        return new LayerDrawable(new Drawable[]{pathDrawable, insetPointsDrawable});
    }
}
