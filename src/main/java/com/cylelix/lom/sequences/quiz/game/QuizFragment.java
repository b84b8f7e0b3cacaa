/*
 * Abstract base screen for a timed quiz. It owns a QuizManager, shows one question at a time with
 * its answers in a grid, and reacts to the manager's listener callbacks by moving progress
 * cursors, playing sounds and scheduling the next question. onStart branches on the manager's
 * state: when the challenge is over, it shows the result after two seconds; when a question is
 * pending, it draws it after one second; when the challenge has not started, it sets up the
 * progress views, the first question and a countdown that starts the challenge. A tap sends the
 * answer to the manager, whose right or wrong callback disables the grid and posts the next draw.
 * Subclasses must set quizManager before onStart and override displayResult.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;
import com.cylelix.lom.data.model.impl.SequenceQuizQuestion;
import com.cylelix.lom.data.quizManager.QuizManager;
import com.cylelix.lom.data.quizManager.listeners.QuizManagerListener;
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.home.ActionBarController;
import com.cylelix.lom.players.audio.SoundEffectManager;
import com.cylelix.lom.sequences.quiz.AbstractQuizFragment;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.fresco.FrescoUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.CountdownView;

import java.util.Locale;

public abstract class QuizFragment extends AbstractQuizFragment implements QuizManagerListener, AdapterView.OnItemClickListener {

    /**
     * Delay in milliseconds before the result screen is shown.
     */
    public static final int TIMES_UP_DELAY = 2000;
    /**
     * Delay in milliseconds between the feedback on an answer and the next question.
     */
    public static final int TEMPO_DELAY = 1000;
    /**
     * Static, so every instance posts to the same Handler, bound to the looper of the thread that
     * loads the class; removals target specific runnables, so instances do not cancel each other's
     * posts.
     */
    private static Handler handler = new Handler();

    @BindView(R.id.fragment_quiz_background) SimpleDraweeView backgroundView;
    @BindView(R.id.fragment_quiz_overlay) View overlay;

    @BindView(R.id.fragment_quiz_intro) LinearLayout introLayout;
    @BindView(R.id.fragment_quiz_support_view) View supportView;
    @BindView(R.id.fragment_quiz_question_textview) TextView questionTextView;
    @BindView(R.id.fragment_quiz_question_imageview) SimpleDraweeView questionImageView;
    @BindView(R.id.fragment_quiz_answers_gridview) GridView answersGridView;
    @BindView(R.id.fragment_quiz_countdown_textView) CountdownView countdownView;

    @BindView(R.id.fragment_quiz_progress) QuizTimelineProgressView progressView;

    @BindView(R.id.fragment_quiz_remainingTime_textView) TextView remainingTimeTextView;

    @BindView(R.id.opponent_view) QuizOpponentView opponentView;

    protected static final String FIRSTNAME_KEY = "firstname";
    protected static final String LASTNAME_KEY = "lastname";
    protected QuizManager quizManager;
    protected AssetsManager assetsManager;
    protected QuizFragmentAnswerAdapter answersAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onBackAction = null;
    }

    @Override
    public void onStart(){
        super.onStart();
        // The over check comes first, so a finished challenge always goes to the result screen,
        // even if a question is still pending.
        if(quizManager.isChallengeOver()){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    displayResult();
                }
            }, TIMES_UP_DELAY);
        } else if(quizManager.isChallengeStarted() && nextQuestionPending){
            handler.postDelayed(drawNextQuestionRunnable, TEMPO_DELAY);
        } else if(!quizManager.isChallengeStarted()){
            buildProgressView();
            // The progress column has one step per question, and its fragment replaces whatever is
            // in the container.
            QuizProgressFragment progressColumn = QuizProgressFragment.newInstance(sequenceQuiz());
            progressColumn.setStepsCount(quizManager.getQuestionsCount());
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_quiz_progress_column, progressColumn).commit();
            // The first question is configured now, while the answers area stays invisible (set in
            // configureStyle) until the countdown ends.
            configureWithQuestion(quizManager.drawAQuestion());

            // The countdown runs three steps and then shows the localized go caption.
            countdownView.configure(style, "sequence.quizGame.countdown.text", 3, LocalizationManager.localizedString("QuizChallengeViewController.go.caption", trainingLanguage), new CountdownView.CountdownListener() {
                @Override
                public void onCountdownTick(int progress) {
                    // At the last tick the cursors are reset and the opponent card is hidden.
                    if (progress == 0 && progressView != null) {
                        progressView.resetCursors();
                        opponentView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCountdownOver() {
                    // If the views are gone by the time the countdown ends, supportView is null
                    // and the challenge is not started.
                    if(supportView != null) {
                        quizManager.startChallenge();
                        supportView.setVisibility(View.VISIBLE);
                        introLayout.setVisibility(View.GONE);
                    }
                }
            });

            countdownView.startCountdown();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onStop(){
        // Only the pending draw is removed; nextQuestionPending stays true, so onStart posts it
        // again.
        handler.removeCallbacks(drawNextQuestionRunnable);
        super.onStop();
    }

    @Override
    protected void configureStyle() {

        // assetsManager is created here from the training uid; the background, the progress view
        // and the question images rely on it.
        assetsManager = AssetsManager.Companion.forID(trainingUid);
        style.configureTextView(remainingTimeTextView, "sequence.quizGame.timer.text");
        style.configureAlignment(remainingTimeTextView, style.alignmentForKey("sequence.quizGame.timer.text"));
        answersGridView.setOnItemClickListener(this);
        // The answers area stays hidden until the countdown ends.
        supportView.setVisibility(View.INVISIBLE);
        opponentView.setVisibility(View.GONE);

        String backgroundPath = sequenceQuiz().getBackgroundImage();
        FrescoUtils.setBottomTop(backgroundView);
        // A default background image is used when the sequence has none.
        assetsManager.setImageFromFileFresco(TextUtils.isEmpty(backgroundPath) ? "ui/gameQuiz/background.jpg" : backgroundPath, backgroundView);

        overlay.setBackgroundColor(style.colorForKey("sequence.quizGame.overlay"));

        // The countdown overlay color is set only when the style defines that key.
        if(style.hasValueForKey("sequence.quizGame.countdown.overlay"))
            introLayout.setBackgroundColor(style.colorForKey("sequence.quizGame.countdown.overlay"));
    }

    protected QuizManager buildQuizManager() {
        // Seconds are multiplied as a long, e.g. 90 becomes 90000 ms; the success threshold is
        // used as the number of questions.
        long duration = sequenceQuiz().getDuration() * 1000L;
        int nbQuestion = sequenceQuiz().getSuccessThreshold();
        return new QuizManager(sequenceQuiz(), nbQuestion, duration, this);
    }

    protected void buildProgressView() {
        progressView.configureWithStyleManager(StyleManager.styleManagerForSequence(sequenceQuiz()));
        progressView.configureForSinglePlayer(assetsManager,quizManager.getQuestionsCount(),sequenceQuiz().getCursorImage(),sequenceQuiz().getTargetImage());
        progressView.resetCursors();
    }

    protected void configureWithQuestion(SequenceQuizQuestion question) {
        // This re-enables the grid that was disabled after the previous answer.
        answersGridView.setEnabled(true);

        // A question with an image shows the image instead of the text; INVISIBLE keeps the layout
        // space of the hidden view.
        if (TextUtils.isEmpty(question.getImage())) {
            String text = question.getQuestion();
            TextViewExtensionsKt.styleWithParser(questionTextView, text, "sequence.quizGame.question.text", style, null, true);
            questionImageView.setVisibility(View.INVISIBLE);
            questionTextView.setVisibility(View.VISIBLE);

        } else {
            questionImageView.setVisibility(View.VISIBLE);
            questionTextView.setVisibility(View.INVISIBLE);
            AssetsManager.Companion.forID(trainingUid).setImageFromFileFresco(question.getImage(), questionImageView);
        }

        // A new adapter for each question clears the previous question's answer highlighting.
        answersAdapter = new QuizFragmentAnswerAdapter(question);
        answersGridView.setAdapter(answersAdapter);
    }

    protected void drawNextQuestion() {
        // There are three outcomes: a drawn question is shown; a null draw stops the challenge and
        // completes the quiz; with no next question, the quiz completes without calling
        // stopChallenge.
        if (quizManager.hasNextQuestion()) {
            SequenceQuizQuestion nextQuestion = quizManager.drawAQuestion();
            if(nextQuestion != null) {
                configureWithQuestion(nextQuestion);
            } else {
                quizManager.stopChallenge();
                quizComplete();
            }
        } else {
            quizComplete();
        }
    }

    private void quizComplete() {
        // The adapter is marked over and badges and statistics are computed before the result is
        // shown two seconds later.
        answersAdapter.setChallengeOver(true);
        quizManager.computeBadgesAndUpdateUserStatistics();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayResult();
            }
        }, TIMES_UP_DELAY);
    }

    protected void displayResult() {
        // The base version always throws, so every subclass that is used must override it.
        throw new IllegalStateException("Method displayResult should be implemented in child class");
    }

    /**
     * Set when an answer callback schedules the next question; cleared when that draw runs or the
     * challenge finishes. onStart reads it to schedule the draw again after a stop.
     */
    private boolean nextQuestionPending = false;

    private Runnable drawNextQuestionRunnable = new Runnable() {
        @Override
        public void run() {
            nextQuestionPending = false;
            drawNextQuestion();
        }
    };

    @Override
    public ActionBarController.LeftButtonMode leftButtonMode() {
        return ActionBarController.LeftButtonMode.HIDDEN;
    }

    //Listener
    @Override
    public void quizManagerDidUpdateTimer(QuizManager aManager, long remainingTime) {
        // Timer updates can arrive while the view is gone, so the text view is checked.
        if(null != remainingTimeTextView) {
            double remainingSeconds = remainingTime / 1000.0;
            // Milliseconds become seconds with two decimals, e.g. 12340 becomes "12.34". The comma
            // is replaced so that locales with a decimal comma still show a dot.
            String time = String.format(Locale.getDefault(), "%.2f", (float) remainingSeconds).replace(",", ".");
            remainingTimeTextView.setText(time);
        }
    }

    @Override
    public void quizManagerDidFinishChallenge(QuizManager aManager) {
        // The scheduled draw is cancelled so the next question is not drawn twice;
        // drawNextQuestion is then called directly below.
        handler.removeCallbacks(drawNextQuestionRunnable);
        nextQuestionPending = false;

        if(null != remainingTimeTextView) {
            remainingTimeTextView.setText(LocalizationManager.localizedString("SequenceSushiGameViewController.timesUp.caption", trainingLanguage));
            // Only when the text view is present, the times-up caption is shown and the next
            // question is drawn at once; if no question remains, this leads to quizComplete.
            drawNextQuestion();
        }
    }

    @Override
    public void quizManagerUserDidChooseWrongAnswerForQuestion(QuizManager aManager, SequenceQuizAnswer anAnswer, SequenceQuizQuestion aQuestion) {
        // A wrong answer moves the user's cursor one step down in both progress views and vibrates
        // for 500 ms when a vibrator is available.
        progressView.setCurrentUserStep(progressView.getCurrentUserStep() - 1, true);
        progressColumn().moveCursorDown();
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(500);
        }
        SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.Button);
        SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.WrongAnswer);
        // The grid is disabled so no second answer can be given; configureWithQuestion enables it
        // again for the next question.
        answersGridView.setEnabled(false);
        nextQuestionPending = true;
        handler.postDelayed(drawNextQuestionRunnable, TEMPO_DELAY);
    }

    @Override
    public void quizManagerUserDidChooseCorrectAnswerForQuestion(QuizManager aManager, SequenceQuizAnswer anAnswer, SequenceQuizQuestion aQuestion) {
        // A correct answer moves the user's cursor one step up in both progress views.
        progressView.setCurrentUserStep(progressView.getCurrentUserStep() + 1, true);
        progressColumn().moveCursorUp();
        SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.Button);
        SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.RightAnswer);
        answersGridView.setEnabled(false);
        nextQuestionPending = true;
        handler.postDelayed(drawNextQuestionRunnable, TEMPO_DELAY);
    }

    //OnItemClickListener

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter records the picked answer and redraws its cells before the manager judges
        // it; the manager then calls one of the correct or wrong callbacks above.
        QuizFragmentAnswerAdapter adapter = (QuizFragmentAnswerAdapter) answersGridView.getAdapter();
        SequenceQuizAnswer answer = (SequenceQuizAnswer) adapter.getItem(position);
        adapter.setUserAnswer(answer);
        adapter.notifyDataSetChanged();
        quizManager.userDidAnswer(answer);
    }

    private QuizProgressFragment progressColumn() {
        // The progress column is looked up by its container id on each call, not kept in a field.
        return (QuizProgressFragment) getChildFragmentManager().findFragmentById(R.id.fragment_quiz_progress_column);
    }

    protected QuizManager getQuizManager(){
        return quizManager ;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_quiz;
    }
}
