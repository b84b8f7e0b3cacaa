/*
 * Drives a vertical quiz progress track. A QuizProgressView draws the steps, a rocket cursor image
 * sits centred on the current step's dot, and a target image marks the goal. moveCursorUp and
 * moveCursorDown step the cursor by animated translation and add or remove a small dot image for
 * each step passed, while resetCursor returns the cursor to step 0 and removes the dots. Positions
 * come from computeYForStep, which depends on the track's height, padding and the segment length
 * it computes while drawing, so cursor placement waits for layout. The steps count survives
 * recreation through saved state, but the current step does not.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.sequences.quiz.AbstractQuizFragment;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.List;

public class QuizProgressFragment extends AbstractQuizFragment {

    /**
     * Duration in milliseconds of each one-step move of the rocket, up or down.
     */
    protected static final long ROCKET_TRANSLATION_DURATION = 350;

    @BindView(R.id.fragment_quiz_progress_progressview)
    QuizProgressView quizProgressView;

    @BindView(R.id.fragment_quiz_progress_cursor_imageview)
    ImageView cursorView;

    @BindView(R.id.fragment_quiz_target_imageview)
    ImageView targetImageView;

    @BindView(R.id.fragment_quiz_layout)
    RelativeLayout parentRelativeLayout;

    private static final String STEPS_COUNT_KEY = "stepsCount";

    /**
     * Child index of the track in the parent layout, used so that dots are inserted right after
     * it.
     */
    private int progressViewIndex;

    private int currentStep = 0;
    private int stepsCount;

    private Drawable targetImage;

    /**
     * Pixel distance between adjacent steps, measured on the first upward move after a reset; 0
     * means it is not yet measured.
     */
    protected int translateValue;
    protected List<ImageView> addedDotImageView = new ArrayList<>();

    /**
     * A null sequence leaves the arguments bundle empty.
     */
    public static QuizProgressFragment newInstance(SequenceQuiz sequence) {
        QuizProgressFragment fragment = new QuizProgressFragment();
        Bundle bundle = new Bundle();
        if (sequence != null) {
            bundle.putString("arg_sequence_uid", sequence.getUid());
            bundle.putString("arg_training_uid", sequence.getTraining().getUid());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The steps count is restored before the track is configured, so a recreated fragment
        // draws the same number of steps.
        if(savedInstanceState != null) {
            stepsCount = savedInstanceState.getInt(STEPS_COUNT_KEY);
        }

        quizProgressView.configureWithStyleManager(StyleManager.styleManagerForSequence(sequenceQuiz()));
        quizProgressView.setStepsCount(stepsCount);

        // Applies an image that was handed to updateTargetImage before the view existed.
        if(targetImage != null) {
            targetImageView.setImageDrawable(targetImage);
        }

        progressViewIndex = parentRelativeLayout.indexOfChild(quizProgressView);

        // View heights are 0 until layout, so the padding and the cursor position wait for the
        // first global layout.
        UIUtils.postOnGlobalLayout(rootView, new Runnable() {
            @Override
            public void run() {
                // The bottom padding is half the cursor height, for example 20 px for a 40 px
                // rocket. Every step position rises by that amount because computeYForStep
                // subtracts the padding.
                quizProgressView.setPadding(0, 0, 0, (int) (cursorView.getHeight() / 2.0));
                resetCursor();
            }
        });

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STEPS_COUNT_KEY, stepsCount);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_quiz_progress;
    }

    @Override
    protected void configureStyle() {
        AssetsManager assetsManager = AssetsManager.Companion.forID(trainingUid);

        targetImageView.setImageDrawable(assetsManager.imageForFile("ui/gameQuiz/planet_dest.png"));
        cursorView.setImageDrawable(assetsManager.imageForFile("ui/gameQuiz/quiz_rocket.png"));
    }

    public void moveCursorUp() {
        // Does nothing once the last step has been reached.
        if (currentStep >= stepsCount) {
            return;
        }

        // The dot marks the step being left, so it is placed at the current step before the
        // increment.
        addDotImage();
        currentStep++;

        // Reaching the last step plays the win animation instead of moving to a dot.
        if (currentStep == stepsCount) {
            winCursorAnimation(cursorView);
            return;
        }

        // Steps are equally spaced, so the distance is measured once. Take a track 400 px high
        // with bottom padding 20, 4 steps, a 20 px dot (so 75 px segments) and a 40 px cursor.
        // Step 0 puts the cursor's top margin at 350 plus the track top, and step 1 at 255 plus
        // the track top, giving 95.
        if(translateValue == 0)
        {
            // compute translate values on first call
            float rocketY = quizProgressView.computeYForStep(currentStep) - (float)Math.floor(cursorView.getHeight() / 2.0f) + quizProgressView.getTop();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
            translateValue = params.topMargin - (int) (rocketY);
        }

        // A negative value moves the cursor up, added to its current translation rather than
        // replacing it.
        cursorView.animate().translationYBy(-translateValue).setDuration(ROCKET_TRANSLATION_DURATION).start();

    }

    public void moveCursorDown() {

        if(currentStep == 0)
        {
            return;
        }

        // The most recent dot sits at the step being returned to; it is removed from both the
        // layout and the list.
        ImageView dot = addedDotImageView.get(addedDotImageView.size() - 1);
        parentRelativeLayout.removeView(dot);
        addedDotImageView.remove(dot);

        currentStep--;
        // Moves down by the distance measured on the way up; with no upward move, currentStep is 0
        // and this line is not reached.
        cursorView.animate().translationYBy(translateValue).setDuration(ROCKET_TRANSLATION_DURATION).start();
    }


    public void resetCursor() {
        // updateCursor places the cursor at step 0 through its layout params. Clearing
        // translateValue afterwards makes the next upward move measure the spacing again from that
        // position.
        currentStep = 0;
        updateCursor(cursorView, currentStep);
        translateValue = 0;

        for(ImageView imageView : addedDotImageView)
        {
            parentRelativeLayout.removeView(imageView);
        }
        addedDotImageView.clear();
    }

    /**
     * Places a cursor so its vertical centre sits on the given step's dot, in the parent layout's
     * coordinates. The track-relative y from computeYForStep is shifted by the track's top, and
     * half the cursor height, floored, is subtracted to give a top margin.
     */
    protected void updateCursor(final ImageView cursor, int step) {

        if (cursor == null) {
            return;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final float rocketY = quizProgressView.computeYForStep(step) - (float)Math.floor(cursor.getHeight() / 2.0f) + quizProgressView.getTop();
        params.topMargin = (int)(rocketY);

        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        cursor.setLayoutParams(params);

    }

    /**
     * Flies the cursor 600 px up in 180 ms, relative to its current translation.
     */
    protected void winCursorAnimation(ImageView cursorImageView)
    {
        cursorImageView.animate().translationYBy(-600).setDuration(180).start();
    }

    /**
     * If the view does not exist yet, the image is kept and applied in onCreateView; otherwise it
     * is set at once and nothing is kept.
     */
    public void updateTargetImage(Drawable image) {
        targetImage = image;

        if(targetImageView != null) {
            targetImageView.setImageDrawable(image);
            targetImage = null;
        }
    }

    private void addDotImage() {
        // add small dot
        ImageView smallDotImageView = new ImageView(getActivity());
        // The dot is centred on the step using the dot drawable's own height. Inserting it right
        // after the track in child order draws it over the track.
        Drawable dot = DrawableUtils.cachedDrawableForFile("ui/gameQuiz/quiz_dot.png");
        smallDotImageView.setImageDrawable(dot);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final float rocketY = quizProgressView.computeYForStep(currentStep) - (float)Math.floor(dot.getIntrinsicHeight() / 2.0f) + quizProgressView.getTop();
        params.topMargin = (int)(rocketY);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);


        smallDotImageView.setLayoutParams(params);

        addedDotImageView.add(smallDotImageView);

        parentRelativeLayout.addView(smallDotImageView, progressViewIndex + 1);
    }

    /**
     * Before the view exists, only the field is set, and onCreateView passes it to the track
     * later.
     */
    public void setStepsCount(int stepsCount) {
        this.stepsCount = stepsCount;

        if(quizProgressView != null) {
            quizProgressView.setStepsCount(stepsCount);
        }
    }

    public int getStepsCount() {
        return stepsCount;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    protected QuizProgressView getQuizProgressView() {
        return quizProgressView;
    }

    protected ImageView getCursorView() {
        return cursorView;
    }

    protected RelativeLayout getParentRelativeLayout() {
        return parentRelativeLayout;
    }
}
