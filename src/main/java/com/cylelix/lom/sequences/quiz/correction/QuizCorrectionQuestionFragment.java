/*
 * Shows the correction for one quiz question: the question as an image or as text, the right
 * answer, the user's answer colored by whether it matches, an optional comment and an optional
 * link button. The arguments and the saved state hold only four uids (question, user answer,
 * sequence, training). The model objects are rebuilt from these in onCreate, and again in
 * onCreateView when saved state exists. onViewCreated fills the bound views using a StyleManager
 * built for the sequence, and configureStyle sets colors, fonts, the title and the button label.
 * Tapping the button hands the question's comment link to IntentChecker as an ACTION_VIEW intent.
 */
package com.cylelix.lom.sequences.quiz.correction;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;
import com.cylelix.lom.data.model.impl.SequenceQuizQuestion;
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.sequences.quiz.game.QuizAnswerItemView;
import com.cylelix.lom.utils.IntentChecker;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.HashMap;

public class QuizCorrectionQuestionFragment extends AbstractFragment
{
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.question_image_view)
    ImageView questionImageView;
    @BindView(R.id.question_text_view)
    TextView questionTextView;
    @BindView(R.id.right_answer_text_view)
    QuizAnswerItemView rightAnswerTextView;
    @BindView(R.id.comment_text_view)
    TextView commentTextView;
    @BindView(R.id.user_answer_text_view)
    TextView userAnswerTextView;
    @BindView(R.id.link_button)
    MaterialButton commentLinkButton;
    @BindView(R.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    /**
     * The same keys serve the arguments bundle and the saved-state bundle, so both restore paths
     * read identical names.
     */
    private static final String ARG_QUESTION_ID = "arg_question_id";
    private static final String ARG_USER_ANSWER_ID = "arg_user_answer_id";
    private static final String ARG_SEQUENCE_ID = "arg_sequence_id";
    private static final String ARG_TRAINING_ID = "arg_training_id";

    /**
     * These model objects are never put in a bundle; they are looked up again from uids whenever
     * the fragment is created or recreated.
     */
    private Sequence sequence;
    /**
     * Assigned only in onCreate, from the sequence; it selects the language for the title, the
     * button label and the user-answer caption.
     */
    private String trainingLanguage;
    private SequenceQuizQuestion question;
    private SequenceQuizAnswer userAnswer;
    /**
     * Taken from the question and compared with userAnswer by uid to choose the user-answer color.
     */
    private SequenceQuizAnswer correctAnswer;

    private StyleManager style;

    /**
     * Only uids are stored, so the arguments stay small and the objects are fetched again on each
     * creation. The quiz's training uid is stored as well because Sequence.sequenceForTraining
     * needs both the sequence uid and the training uid, so sequence.getTraining() must not be null
     * here.
     */
    public static QuizCorrectionQuestionFragment newInstance(SequenceQuiz sequence, SequenceQuizQuestion question, SequenceQuizAnswer userAnswer)
    {
        QuizCorrectionQuestionFragment fragment = new QuizCorrectionQuestionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUESTION_ID, question.getUid());
        args.putString(ARG_USER_ANSWER_ID, userAnswer.getUid());
        args.putString(ARG_SEQUENCE_ID, sequence.getUid());
        args.putString(ARG_TRAINING_ID, sequence.getTraining().getUid());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The lookups depend on each other: first the sequence, then the question inside it,
            // then the user's answer inside that question, and finally the right answer from the
            // question.
            this.sequence = Sequence.sequenceForTraining(getArguments().getString(ARG_SEQUENCE_ID), getArguments().getString(ARG_TRAINING_ID));
            this.trainingLanguage = sequence.getTrainingLanguage();

            this.question = SequenceQuizQuestion.questionFromSequence(
                    this.sequence,
                    getArguments().getString(ARG_QUESTION_ID)
            );
            this.userAnswer = SequenceQuizAnswer.answerFromSequence(
                    this.sequence,
                    this.question,
                    getArguments().getString(ARG_USER_ANSWER_ID)
            );
            this.correctAnswer = this.question.getRightAnswer();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // On recreation the objects are rebuilt from the uids written in onSaveInstanceState, and
        // these replace the ones onCreate built from the arguments.
        if (savedInstanceState != null) {
            this.sequence = Sequence.sequenceForTraining(savedInstanceState.getString(ARG_SEQUENCE_ID), savedInstanceState.getString(ARG_TRAINING_ID));
            this.question = SequenceQuizQuestion.questionFromSequence(
                    this.sequence,
                    savedInstanceState.getString(ARG_QUESTION_ID)
            );
            this.userAnswer = SequenceQuizAnswer.answerFromSequence(
                    this.sequence,
                    this.question,
                    savedInstanceState.getString(ARG_USER_ANSWER_ID)
            );
            this.correctAnswer = this.question.getRightAnswer();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The style is built before any view is filled, because every color and text style below
        // reads from it.
        style = StyleManager.styleManagerForSequence(this.sequence);

        // An image takes priority, and the question text is shown only when the image path is null
        // or empty. INVISIBLE, not GONE, keeps the hidden view's space in the layout.
        if (TextUtils.isEmpty(this.question.getImage())) {
            String questionText = this.question.getQuestion();
            questionImageView.setVisibility(View.INVISIBLE);
            questionTextView.setVisibility(View.VISIBLE);
            TextViewExtensionsKt.styleWithParser(questionTextView, questionText, "sequence.quizGame.correction.question.text", style);
        } else {
            // The image is resolved through the asset manager of the question's own training.
            Drawable icon = AssetsManager.Companion.forTraining(this.question.getSequence().getTraining()).imageForFile(this.question.getImage());
            questionImageView.setImageDrawable(icon);
            questionImageView.setVisibility(View.VISIBLE);
            questionTextView.setVisibility(View.INVISIBLE);
        }

        rightAnswerTextView.configureWithAnswer(
            AssetsManager.Companion.forTraining(this.sequence.getTraining()),
            style,
            this.question,
            this.correctAnswer,
            this.correctAnswer
        );

        // change user answer text color
        if (this.userAnswer.getUid().equals(this.correctAnswer.getUid())) {
            // Matching is by uid, not by object identity. If the user picked the answer whose uid
            // equals the right answer's uid, the "right" color is used; any other uid gets the
            // "wrong" color.
            userAnswerTextView.setTextColor(style.colorForKey("sequence.quizGame.correction.userAnswerRight.text"));
        } else {
            userAnswerTextView.setTextColor(style.colorForKey("sequence.quizGame.correction.userAnswerWrong.text"));
        }

        // comment
        String commentText = this.question.getComment();
        // A null or empty comment is skipped, so the comment view keeps whatever text the layout
        // gives it.
        if (!TextUtils.isEmpty(commentText)) {
            TextViewExtensionsKt.styleWithParser(commentTextView, commentText, "sequence.quizGame.correction.comment.text", style, "body");
        }

        // user answer text
        HashMap<String, String> params = new HashMap<>();
        // The answer's caption replaces the USER_ANSWER placeholder in the localized template for
        // the training language.
        params.put("USER_ANSWER", this.userAnswer.getCaption());
        String userAnswerText = LocalizationManager.localizedStringWithPlaceholders("SequenceQuizCorrectionViewControllerCell.userAnswer.caption", params, this.trainingLanguage);
        userAnswerTextView.setText(userAnswerText);
        // The font size comes from the style's "body" key, the same one the comment text uses.
        userAnswerTextView.setTextSize(this.style.applicationUIFontSizeForKey("body"));

        // comment link button
        if (TextUtils.isEmpty(this.question.getCommentLink())) {
            // GONE removes the button's space entirely when the question has no comment link.
            this.commentLinkButton.setVisibility(View.GONE);
        } else {
            this.commentLinkButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same four uids as in newInstance are saved, so onCreateView can rebuild the same
        // objects after recreation.
        outState.putString(ARG_QUESTION_ID, this.question.getUid());
        outState.putString(ARG_USER_ANSWER_ID, this.userAnswer.getUid());
        outState.putString(ARG_SEQUENCE_ID, this.sequence.getUid());
        outState.putString(ARG_TRAINING_ID, this.sequence.getTraining().getUid());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.cell_fragment_correction;
    }

    @Override
    protected void configureStyle() {
        // A fresh StyleManager is built from the sequence here, and assets are resolved by the
        // training uid, so this method depends on sequence already being loaded.
        this.style = StyleManager.styleManagerForSequence(sequence);

        AssetsManager assets = AssetsManager.Companion.forID(this.sequence.getTraining().getUid());

        this.questionTextView.setTextColor(this.style.colorForKey("sequence.quizGame.correction.question.text"));
        this.commentTextView.setTextColor(this.style.colorForKey("sequence.quizGame.correction.comment.text"));
        this.style.configureTextView(this.commentTextView, "sequence.quizGame.correction.comment.text", "body");

        // The title uses the intro's title style and the "bigTitle" font key, not a
        // correction-specific key.
        this.style.configureTextView(titleTextView, "sequence.intro.title.text", "bigTitle");

        this.titleTextView.setText(LocalizationManager.localizedString("SequenceQuizCorrectionViewController.title", this.trainingLanguage));
        this.style.configureMaterialButton(commentLinkButton, LocalizationManager.localizedString("SequenceQuizCorrectionViewControllerCell.moreInfo.button", this.trainingLanguage), "button");
        this.rootLayout.setBackgroundColor(this.style.colorForKey("background"));
        // The header and the content share the intro background color, while the root uses the
        // general "background" color.
        int introBackgroundColor = this.style.colorForKey("sequence.intro.background");
        this.headerLayout.setBackgroundColor(introBackgroundColor);
        this.contentLayout.setBackgroundColor(introBackgroundColor);
        Drawable link = assets.imageForFile("ui/picto/link.png");
        this.commentLinkButton.setCompoundDrawables(link, null, null, null);
    }

    @OnClick(R.id.link_button)
    public void onCommentLinkClick() {
        String link = this.question.getCommentLink();
        // A null or empty link does nothing; otherwise an ACTION_VIEW intent for the parsed URI is
        // passed to IntentChecker.
        if (!TextUtils.isEmpty(link)) {
            IntentChecker.startIntentIfAvailable(this, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
