/*
 * Holds one quiz's state across the start, the draws, the answers and the end, all driven from the
 * main looper. startChallenge records the start and posts timerRunnable, which reposts itself
 * every TIMER_INTERVAL until the time is out. stopChallenge freezes the end time, which
 * elapsedTime then uses for every duration. Callers draw with drawAQuestion and answer with
 * userDidAnswer; after the end they write results through computeBadgesAndUpdateUserStatistics and
 * configureSession. Subclasses reuse handler and listener for duels.
 */
package com.cylelix.lom.data.quizManager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import com.cylelix.lom.data.model.impl.Badge;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;
import com.cylelix.lom.data.model.impl.SequenceQuizQuestion;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.quizManager.listeners.QuizManagerListener;
import com.cylelix.lom.data.quizManager.types.QuizCompletionType;
import com.cylelix.lom.data.realm.RealmManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one quiz: draws the questions from the quiz sequence, counts the time down, and moves the
 * learner's score one step up for a right answer and one down for a wrong one, between 0 and the
 * questions count. The quiz is over when the time is out or the score reaches the questions count
 * (or, with the "allQuestionsCompleted" end, when every question was presented).
 */
public class QuizManager {

    /**
     * Milliseconds between timer ticks, so the listener sees about twenty updates a second and the
     * end is noticed within about one tick.
     */
    private static final long TIMER_INTERVAL = 50;

    /**
     * Keys of the session data written by configureSession; ANSWER_TIME_KEY also names each
     * answer's time, which QuizManagerDuel reads back from the host's answers.
     */
    public static final String QUIZ_CONFIGURATION_KEY = "quizConfiguration";
    public static final String QUESTIONS_COUNT_KEY = "questionsCount";
    public static final String QUIZ_DURATION_KEY = "quizDuration";
    public static final String ANSWER_TIME_KEY = "time";

    protected final SequenceQuiz sequence;
    protected final int questionsCount;
    protected final long quizDuration;
    protected final QuizManagerListener listener;
    /**
     * Bound to the main looper, so timer ticks and duel playback run on the main thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every question presented, in order; passed to randomQuestion for the next draw and counted
     * by hasNextQuestion.
     */
    private final List<SequenceQuizQuestion> drawnQuestions = new ArrayList<>();
    private final List<Pair<SequenceQuizQuestion, SequenceQuizAnswer>> userAnswers = new ArrayList<>();
    /**
     * One map per answer with question uid, answer uid, rightness and time; configureSession
     * copies these into the session.
     */
    private final List<Map<String, Object>> answersData = new ArrayList<>();
    private SequenceQuizQuestion currentQuestion;
    /**
     * Cleared by each draw and set by the first answer, so a second answer to the same question is
     * ignored.
     */
    private boolean currentQuestionAnswered;
    private boolean started;
    private boolean over;
    private Date startDate;
    private long startTime;
    private long endTime;
    private int score;

    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Once elapsed time covers quizDuration, remaining is 0 or below, and the listener
            // gets 0 rather than a negative value.
            long remaining = quizDuration - elapsedTime();
            if (remaining <= 0) {
                listener.quizManagerDidUpdateTimer(QuizManager.this, 0);
                // Stopping before the finish callback lets the listener see isChallengeOver as
                // true and a frozen duration. quizManagerDidFinishChallenge is sent only from
                // here, so a quiz ended by score or by an outside stopChallenge does not get it.
                stopChallenge();
                listener.quizManagerDidFinishChallenge(QuizManager.this);
            } else {
                listener.quizManagerDidUpdateTimer(QuizManager.this, remaining);
                // Reposts only while time remains; the removal in stopChallenge cancels the
                // pending tick.
                handler.postDelayed(this, TIMER_INTERVAL);
            }
        }
    };

    /**
     * @param quizDuration in milliseconds
     */
    public QuizManager(SequenceQuiz sequence, int questionsCount, long quizDuration, QuizManagerListener listener) {
        this.sequence = sequence;
        this.questionsCount = questionsCount;
        this.quizDuration = quizDuration;
        this.listener = listener;
    }

    public void startChallenge() {
        started = true;
        startDate = new Date();
        // elapsedRealtime is not moved by wall clock changes, while startDate keeps the wall time
        // for the record. post runs the first tick right away, reporting the full duration.
        startTime = SystemClock.elapsedRealtime();
        handler.post(timerRunnable);
    }

    public void stopChallenge() {
        // Only the first call counts, so a repeated stop does not push endTime later.
        if (over) return;
        over = true;
        endTime = SystemClock.elapsedRealtime();
        handler.removeCallbacks(timerRunnable);
    }

    public boolean isChallengeStarted() {
        return started;
    }

    public boolean isChallengeOver() {
        return over;
    }

    public SequenceQuizQuestion drawAQuestion() {
        SequenceQuizQuestion question;
        // SORTED follows the current question; FIRST_SORTED takes the first question in order and
        // then random ones; any other method draws at random.
        switch (sequence.drawMethodType()) {
            case SORTED:
                question = sequence.questionAfter(currentQuestion);
                break;
            case FIRST_SORTED:
                question = currentQuestion == null ? sequence.questionAfter(null) : sequence.randomQuestion(drawnQuestions);
                break;
            default:
                question = sequence.randomQuestion(drawnQuestions);
        }
        // A null draw changes nothing here, leaving the current question and its answered flag as
        // they were.
        if (question != null) {
            // The presented count is written in its own transaction on the default realm.
            RealmManager.getDefaultRealm().executeTransaction(realm -> question.incrementPresentedCount());
            drawnQuestions.add(question);
            currentQuestion = question;
            currentQuestionAnswered = false;
        }
        return question;
    }

    public boolean hasNextQuestion() {
        if (over) return false;
        // With 5 questions and 5 drawn this is false; with any other end type, questions keep
        // coming until the quiz is over.
        if (QuizCompletionType.completionTypeForValue(sequence.getEnd()) == QuizCompletionType.AllQuestionsPresented) {
            return drawnQuestions.size() < sequence.getQuestions().size();
        }
        return true;
    }

    /**
     * An answer counts once per question, and only while the quiz runs: one given before the start
     * or after the time is out is ignored.
     */
    public void userDidAnswer(SequenceQuizAnswer answer) {
        if (!started || over || currentQuestion == null || currentQuestionAnswered) return;
        currentQuestionAnswered = true;
        SequenceQuizQuestion question = currentQuestion;
        boolean right = question.isCorrectAnswer(answer);
        userAnswers.add(new Pair<>(question, answer));
        Map<String, Object> answerData = new HashMap<>();
        answerData.put(Session.SESSION_ANSWERS_QUESTION_KEY, question.getUid());
        answerData.put(Session.SESSION_ANSWERS_ANSWER_KEY, answer.getUid());
        answerData.put(Session.SESSION_ANSWERS_RIGHT_KEY, right);
        // Milliseconds since the start, the time the duel playback uses.
        answerData.put(ANSWER_TIME_KEY, elapsedTime());
        answersData.add(answerData);
        if (right) {
            RealmManager.getDefaultRealm().executeTransaction(realm -> question.setRightAnswered(true));
        }
        // Clamped to 0..questionsCount: with 3 to win, a wrong answer at 0 stays 0, and a right
        // one at 2 gives 3.
        score = Math.max(0, Math.min(questionsCount, score + (right ? 1 : -1)));
        // Reaching the count stops the quiz before the listener is told, so the listener already
        // sees isChallengeOver.
        if (score == questionsCount) stopChallenge();
        if (right) {
            listener.quizManagerUserDidChooseCorrectAnswerForQuestion(this, answer, question);
        } else {
            listener.quizManagerUserDidChooseWrongAnswerForQuestion(this, answer, question);
        }
    }

    public int getQuestionsCount() {
        return questionsCount;
    }

    public int getScore() {
        return score;
    }

    public boolean isSucceeded() {
        // True once the score has reached questionsCount; with questionsCount 0 it is true from
        // the start.
        return score >= questionsCount;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * Milliseconds from the start to the end of the quiz (to now while it runs).
     */
    public long getTotalQuizDuration() {
        // 0 before the start, and frozen once stopChallenge has run.
        return started ? elapsedTime() : 0;
    }

    /**
     * The questions answered, each with the learner's answer, in the order given.
     */
    public List<Pair<SequenceQuizQuestion, SequenceQuizAnswer>> getUserAnswers() {
        // Returns the live list, not a copy.
        return userAnswers;
    }

    private long elapsedTime() {
        return (over ? endTime : SystemClock.elapsedRealtime()) - startTime;
    }

    /**
     * The sequence keeps its best score; a quiz won completes it, and a quiz won without a wrong
     * answer unlocks the training's "activity-perfect" badges.
     */
    public void computeBadgesAndUpdateUserStatistics() {
        // Score as a percent: 4 of 5 gives 80.0, and a count of 0 gives 0 instead of NaN.
        double percent = questionsCount == 0 ? 0 : score * 100.0 / questionsCount;
        // Each wrong answer costs a point unless the score is 0, so reaching questionsCount in
        // exactly questionsCount answers means none was wrong. For 3 questions, R,R,R is perfect
        // and W,R,R,R is not.
        boolean perfect = isSucceeded() && userAnswers.size() == questionsCount;
        RealmManager.getDefaultRealm().executeTransaction(realm -> {
            // Keeps the best percent over all plays.
            sequence.setUserScore(Math.max(sequence.getUserScore(), percent));
            if (isSucceeded()) {
                sequence.setCompleted(true);
                sequence.setSucceeded(true);
                // A won quiz marks all the sequence's cards as viewed.
                sequence.setViewedCardsCount(sequence.getCardsCount());
            }
            if (perfect) {
                for (Badge badge : Badge.activityPerfectBadgesForTraining(realm, sequence.getTraining())) {
                    // Badges already unlocked keep their first unlock date.
                    if (!badge.isUnlocked()) {
                        badge.setUnlocked(true);
                        badge.setUnlockedDate(new Date());
                    }
                }
            }
        });
    }

    /**
     * The session's score, success, answers (with the time of each, in milliseconds from the start)
     * and the quiz configuration, which a duel's opponent plays with.
     */
    public void configureSession(Session session) {
        // Same percent as in computeBadgesAndUpdateUserStatistics, 0 when the count is 0.
        session.setProgress(questionsCount == 0 ? 0 : score * 100.0 / questionsCount);
        session.updateDataSubKey(Session.SESSION_SCORE_SERVER_KEY, score);
        session.updateDataSubKey(Session.SESSION_SUCCESS_SERVER_KEY, isSucceeded());
        // The session gets a copy of the answer maps.
        session.updateDataSubKey(Session.SESSION_ANSWERS_SERVER_KEY, new ArrayList<>(answersData));
        Map<String, Object> configuration = new HashMap<>();
        configuration.put(QUESTIONS_COUNT_KEY, questionsCount);
        // Stored in seconds, so 60000 ms becomes 60.0.
        configuration.put(QUIZ_DURATION_KEY, quizDuration / 1000.0);
        session.updateDataSubKey(QUIZ_CONFIGURATION_KEY, configuration);
    }
}
