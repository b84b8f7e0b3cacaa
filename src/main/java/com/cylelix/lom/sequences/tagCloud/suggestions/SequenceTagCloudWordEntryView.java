/*
 * A text entry bar for proposing a tag cloud word, with an optional avatar, a 40-character limit,
 * a live character counter and a clear button. Views are bound in the constructors, but nothing is
 * styled or wired until configure runs. configure sets the gradient and the rounded background,
 * shows the learner's avatar unless the sequence is anonymous, and installs the length filter, the
 * send handler and the counter watcher. Pressing send posts the trimmed word as a
 * SequenceTagCloudWordSentEvent on the default EventBus and empties the field; handleError shakes
 * the rounded entry box.
 */
package com.cylelix.lom.sequences.tagCloud.suggestions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceTagCloud;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.AvatarLettersView;

import org.greenrobot.eventbus.EventBus;

public class SequenceTagCloudWordEntryView extends LinearLayout {

    /**
     * Maximum word length, enforced by the input filter and shown as the counter's denominator, as
     * in "12/40".
     */
    private static final int CHARACTER_LIMIT = 40;

    @BindView(R.id.root)
    LinearLayout rootLayout;

    @BindView(R.id.avatar)
    AvatarLettersView avatarImageView;

    @BindView(R.id.title)
    TextView entryTextView;

    @BindView(R.id.clear_button)
    ImageButton clearButton;

    @BindView(R.id.characters)
    TextView charactersTextView;


    public SequenceTagCloudWordEntryView(Context context) {
        super(context);
        init();
    }

    public SequenceTagCloudWordEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SequenceTagCloudWordEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates into this view and then binds, so every field is set by the time any constructor
     * returns.
     */
    private void init() {
        inflate(getContext(), R.layout.view_tag_cloud_word_entry, this);
        ButterKnife.bind(this);
    }

    /**
     * The corner radius is half the word item height: a 48 px height gives 24 px, so a box of that
     * height gets fully rounded ends.
     */
    private Drawable createBackgroundDrawable(StyleManager styleManager) {
        return DrawableUtils.getRoundedRectangleDrawable(
                getResources().getDimensionPixelSize(R.dimen.sequence_tag_cloud_word_item_height) / 2,
                styleManager.colorForKey("sequence.tagCloud.wordEntry.background"));
    }

    /**
     * The left-to-right gradient between the two footer colors fills the whole view, and the entry
     * box on top gets its own rounded background. Clearing the text view's own background lets the
     * rounded root box show behind the text.
     */
    private void configureStyle(StyleManager styleManager, final AssetsManager assetsManager) {
        final GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {
                        styleManager.colorForKey("sequence.tagCloud.wordEntry.footer.background.start"),
                        styleManager.colorForKey("sequence.tagCloud.wordEntry.footer.background.end")
                });
        setBackground(gradientDrawable);
        styleManager.configureTextView(entryTextView, "sequence.tagCloud.wordEntry.text", "mediumText");
        entryTextView.setHintTextColor(styleManager.colorForKey("sequence.tagCloud.wordEntry.placeholder"));
        entryTextView.setBackground(null);
        rootLayout.setBackground(createBackgroundDrawable(styleManager));
    }

    /**
     * The sequence must be a SequenceTagCloud, and learner must be non-null when anonymity is off,
     * because its avatar image and initials are read.
     */
    public void configure(Sequence sequence, StyleManager styleManager, final AssetsManager assetsManager, Learner learner) {
        configureStyle(styleManager, assetsManager);
        // Anonymous sequences hide the avatar altogether instead of binding a learner image.
        if (((SequenceTagCloud) sequence).isAnonymousEnabled()) {
            avatarImageView.setVisibility(GONE);
        } else {
            avatarImageView.bind(Learner.getAvatarRankingImageDownloadUrl(learner.getAvatarImage()),
                    Learner.getInitials(learner),
                    assetsManager);
            avatarImageView.setVisibility(VISIBLE);
        }

        entryTextView.setHint(LocalizationManager.localizedString("TagCloudViewController.addWord.placeholder", sequence.getTrainingLanguage()));
        InputFilter[] filterArray = new InputFilter[1];
        // Caps typed or pasted text at CHARACTER_LIMIT characters, so the counter can reach 40/40
        // but never pass it.
        filterArray[0] = new InputFilter.LengthFilter(CHARACTER_LIMIT);
        entryTextView.setFilters(filterArray);
        entryTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled. Returning true consumes it even when the
                // trimmed text is empty: the keyboard hides and nothing is posted. Every other
                // action returns false and gets the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEND) {
                    UIUtils.hideSoftKeyboard(entryTextView);
                    // Trimming means "  cat " is sent as "cat", and a field holding only spaces
                    // sends nothing.
                    String text = v.getText().toString().trim();
                    if(!TextUtils.isEmpty(text)) {
                        EventBus.getDefault().post(new SequenceTagCloudWordSentEvent(text));
                        // Clearing the field fires the watcher with length 0, which hides the
                        // counter and the clear button again.
                        v.setText("");
                    }
                    return true;
                }
                return false;
            }
        });

        entryTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter shows the current length over the limit, such as "7/40" in light
                // gray; at exactly 40 it turns red, and at 0 both the counter and the clear button
                // hide.
                int textLength = (charSequence == null) ? 0 : charSequence.length();
                charactersTextView.setText(textLength + "/" + CHARACTER_LIMIT);
                if (textLength == 0) {
                    charactersTextView.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                } else {
                    charactersTextView.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                    charactersTextView.setTextColor(textLength == CHARACTER_LIMIT ? Color.RED : Color.LTGRAY);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // The watcher only runs on later text changes, so the starting state is set here by hand.
        charactersTextView.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        // The clear icon is the delete image tinted white, layered over a filled, anti-aliased
        // light gray circle; LayerDrawable draws the circle first, so the icon sits on top.
        Drawable drawableClear = DrawableCompat.wrap(assetsManager.imageForFile("ui/tagCloud/tag_cloud_delete.png"));
        DrawableCompat.setTint(drawableClear, Color.WHITE);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(Color.LTGRAY);
        circle.getPaint().setStyle(Paint.Style.FILL);
        circle.getPaint().setAntiAlias(true);
        LayerDrawable crossWithCircle = new LayerDrawable(new Drawable[] { circle, drawableClear });
        clearButton.setImageDrawable(crossWithCircle);
    }

    /**
     * Plays the shake animation on the rounded entry box and leaves the text as it is.
     */
    public void handleError() {
        Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        rootLayout.startAnimation(myAnim);
    }

    @OnClick(R.id.clear_button)
    public void onClearClick() {
        // Setting empty text goes through the watcher, which then hides the counter and this
        // button.
        entryTextView.setText("");
    }

    /**
     * This class is inner rather than static, so each event also holds a reference to the entry
     * view that created it; the send handler fills it with the trimmed word.
     */
    public class SequenceTagCloudWordSentEvent {
        public String word;
        public SequenceTagCloudWordSentEvent(String word) {
            this.word = word;
        }
    }

}
