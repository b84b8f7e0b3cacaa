/*
 * A list cell that shows one quiz answer's caption and styles it according to how the user has
 * answered the question. configureWithAnswer stores the assets and style managers, then picks one
 * of four style keys: default while nothing is answered, right or wrong for the answer the user
 * picked, correct for the unpicked answer that is right, and default for the rest. The layout is
 * inflated and bound in every constructor, so textview is set before configureWithAnswer runs.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;
import com.cylelix.lom.data.model.impl.SequenceQuizQuestion;
import com.cylelix.lom.utils.configuration.StyleManager;

public class QuizAnswerItemView extends LinearLayout {

    @BindView(R.id.cell_fragment_quiz_answer_textview) TextView textview;

    protected AssetsManager assetsManager;
    protected StyleManager style;

    public QuizAnswerItemView(Context context) {
        super(context);
        init(context);
    }

    public QuizAnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuizAnswerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor ends here; inflating must come before ButterKnife.bind, or the text view id
     * is not yet in the hierarchy. A layout returned by getLayoutResource must contain that id.
     */
    protected void init(Context context) {
        inflate(context, getLayoutResource(), this);
        ButterKnife.bind(this);
    }

    public void configureWithAnswer(AssetsManager assetsManager, StyleManager aStyle, SequenceQuizQuestion question,SequenceQuizAnswer userAnsweredAnswer, SequenceQuizAnswer displayedAnswer) {
        this.assetsManager = assetsManager;
        this.style = aStyle;

        // A null user answer means the question is still open, so every cell gets the default
        // style.
        if (userAnsweredAnswer == null) {
            configureNormalCell();
        } else if (displayedAnswer == userAnsweredAnswer) {
            if (question.isCorrectAnswer(displayedAnswer)) {
                // chosen answer was good
                configureRightAnsweredView();
            } else {
                // chosen answer was wrong
                configureWrongAnsweredView();
            }
        } else {
            // For cells the user did not pick. Example: the user picks B and A is correct, so B
            // gets the wrong style, A the correct style and the other answers the default.
            if (question.isCorrectAnswer(displayedAnswer)) {
                // correct answer
                configureCorrectAnswerView();
            } else {
                // normal answer
                configureNormalCell();
            }
        }

        // The caption is set in every branch, after the style; displayedAnswer must be non-null
        // here.
        String answerCaption = displayedAnswer.getCaption();
        textview.setText(answerCaption);
    }

    /**
     * These style helpers use the style field set in configureWithAnswer, so they must not run
     * before that call.
     */
    private void configureNormalCell() {
        style.configureButton(textview, "sequence.quizGame.cells.default");
    }

    public void configureCorrectAnswerView() {
        // the correct answer
        style.configureButton(textview, "sequence.quizGame.cells.correct");
    }

    public void configureRightAnsweredView() {
        // the answer chosen is correct
        style.configureButton(textview, "sequence.quizGame.cells.right");
    }

    public void configureWrongAnsweredView() {
        // the answer chosen is wrong
        style.configureButton(textview, "sequence.quizGame.cells.wrong");
    }

    protected int getLayoutResource() {
        return R.layout.cell_fragment_quiz;
    }
}
