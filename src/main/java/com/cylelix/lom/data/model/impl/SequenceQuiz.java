/*
 * Models a quiz sequence: it fills in and migrates default image paths and serves questions either
 * in position order or by a random draw that favours the least presented ones. Every question
 * lookup is scoped by the training, coaching and sequence uids. configureQuestions and its reset
 * helper use the realm passed in, while the other lookups use the default realm.
 * configureQuestions syncs stored questions with an incoming list keyed by id. The card count is
 * fixed at 1, and duel mode always requires an authenticated user.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.data.model.SequenceCorrection;
import com.cylelix.lom.data.model.definition.AbstractSequenceQuiz;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.DrawMethodType;
import com.cylelix.lom.data.types.QuizModeType;
import com.cylelix.lom.utils.RealmQueryUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SequenceQuiz extends AbstractSequenceQuiz implements SequenceCorrection {

    /**
     * Upper bound on how many presented counts the draw tries in turn. Starting from count 2, the
     * last count tried is 21.
     */
    private static final int MAX_TRY = 20;

    public SequenceQuiz(RealmSequence realmObject) {
        super(realmObject);
    }

    // region EntityMapping
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return super.willConfigureWithMap(map, realm);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        super.didConfigureWithMap(map, realm);
    }

    @Override
    public void configureDefaultAssets() {
        super.configureDefaultAssets();
        // assets
        if (TextUtils.isEmpty(getBackgroundImage())) {
            setBackgroundImage("ui/gameQuiz/background.jpg");
        }
        if (TextUtils.isEmpty(getTargetImage())) {
            setTargetImage("ui/gameQuiz/planet_dest.png");
        }
        if (TextUtils.isEmpty(getCursorImage())) {
            setCursorImage("ui/gameQuiz/quiz_rocket.png");
        }
        if (TextUtils.isEmpty(getOpponentCursorImage())) {
            setOpponentCursorImage("ui/gameQuiz/quiz_opponent_rocket.png");
        }
    }

    @Override
    public void migrateDefaultAssets() {
        super.migrateDefaultAssets();

        // Each path that still equals an old ui/quiz default is rewritten to its ui/gameQuiz
        // counterpart, and other values are left as they are. The background also changes from png
        // to jpg.
        if ("ui/quiz/background.png".equals(getBackgroundImage())) {
            setBackgroundImage("ui/gameQuiz/background.jpg");
        }
        if ("ui/quiz/planet_dest.png".equals(getTargetImage())) {
            setTargetImage("ui/gameQuiz/planet_dest.png");
        }
        if ("ui/quiz/quiz_opponent_rocket.png".equals(getOpponentCursorImage())) {
            setOpponentCursorImage("ui/gameQuiz/quiz_opponent_rocket.png");
        }
        if ("ui/quiz/quiz_rocket.png".equals(getCursorImage())) {
            setCursorImage("ui/gameQuiz/quiz_rocket.png");
        }

    }

    @Override
    public void finalizeConfiguration(Realm realm) {
        super.finalizeConfiguration(realm);
        // Set after the parent finalizes, so it overrides any count the parent may have set.
        setCardsCount(1);
    }
    // endregion

    // region Model Methods
    @Override
    public void reset() {
        // Clears the sequence's own state first, then each question's state.
        super.reset();
        for (SequenceQuizQuestion question : getQuestions()) {
            question.reset();
        }
    }

    public DrawMethodType drawMethodType() {
        return DrawMethodType.fromString(getDrawMethod());
    }

    public QuizModeType quizModeType() {
        return QuizModeType.fromString(getQuizMode());
    }

    @Override
    public boolean userMustBeAuthenticated() {
        // Duel mode forces authentication, and the other modes defer to the parent's rule.
        if (QuizModeType.DUEL == quizModeType()) {
            return true;
        }
        return super.userMustBeAuthenticated();
    }
    // endregion

    // region Questions
    public SequenceQuizQuestion questionAfter(SequenceQuizQuestion reference) {
        // Results are sorted by ascending position, so first() is the nearest matching position.
        RealmQuery<RealmSequenceQuizQuestion> query = RealmManager.getDefaultRealm().where(RealmSequenceQuizQuestion.class)
                .equalTo("sequence.coaching.training.uid", getTraining().getUid())
                .equalTo("sequence.coaching.uid", getCoaching().getUid())
                .equalTo("sequence.uid", getUid());

        if (reference == null) {
            // With no reference it starts at the lowest position. For positions 3, 5 and 8 that is
            // 3. After 5 comes 8, and after 8 the result is null.
            query.equalTo("position", minimumPresentedQuestionCount());
        } else {
            query.greaterThan("position", reference.getPosition());
        }

        RealmResults<RealmSequenceQuizQuestion> results = query.sort("position", Sort.ASCENDING)
                .findAll();
        if (results.isEmpty()) {
            return null;
        }
        return (SequenceQuizQuestion) EntitiesFactory.entityForRealmObject(results.first());
    }

    /**
     * Gives the lowest position among this sequence's questions, not a presentation count, and
     * questionAfter uses it as the starting point.
     */
    private int minimumPresentedQuestionCount() {
        return RealmManager.getDefaultRealm().where(SequenceQuizQuestion.REALM_CLASS)
                .equalTo("sequence.coaching.training.uid", getTraining().getUid())
                .equalTo("sequence.coaching.uid", getCoaching().getUid())
                .equalTo("sequence.uid", getUid())
                .min("position").intValue();
    }

    // region Random Questions

    public SequenceQuizQuestion randomQuestion(List<SequenceQuizQuestion> excludedQuestions) {
        // Draws from the questions shown the fewest times, skipping the excluded ones. If that
        // finds nothing, it drops the exclusions and draws from the questions at exactly the
        // minimum presented count.
        int minimumPresentedQuestionCount = currentMinimumPresentationCount();
        SequenceQuizQuestion nextQuestion = randomQuestion(excludedQuestions, minimumPresentedQuestionCount);

        if (nextQuestion == null) {
            // try again without excluding the already drawn questions
            RealmQuery<RealmSequenceQuizQuestion> query = RealmManager.getDefaultRealm().where(SequenceQuizQuestion.REALM_CLASS)
                    .equalTo("sequence.coaching.training.uid", getTraining().getUid())
                    .equalTo("sequence.coaching.uid", getCoaching().getUid())
                    .equalTo("sequence.uid", getUid())
                    .equalTo("presentedCount", minimumPresentedQuestionCount);

            nextQuestion = randomQuestionWithCondition(query);
        }

        return nextQuestion;
    }

    /**
     * Walks upward from the target presented count, one count per try. With a target of 2 it
     * queries count 2, then 3, and so on. It stops at the first non-empty match, or returns null
     * after MAX_TRY tries.
     */
    private SequenceQuizQuestion randomQuestion(List<SequenceQuizQuestion> excludedQuestions, int targettedPresentedQuestionCount) {
        List<String> _uids = new ArrayList<>();
        for (SequenceQuizQuestion question : excludedQuestions) {
            _uids.add(question.getUid());
        }

        SequenceQuizQuestion question = null;
        int currentTry = 0;
        while (question == null && currentTry < MAX_TRY) {

            RealmQuery<RealmSequenceQuizQuestion> query = RealmManager.getDefaultRealm().where(SequenceQuizQuestion.REALM_CLASS)
                    .equalTo("sequence.coaching.training.uid", getTraining().getUid())
                    .equalTo("sequence.coaching.uid", getCoaching().getUid())
                    .equalTo("sequence.uid", getUid());
            // The excluded uids are collected once before the loop and applied again to each fresh
            // query.
            query = RealmQueryUtils.INSTANCE.notIn("uid", _uids, query);
            question = randomQuestionWithCondition(query.equalTo("presentedCount", targettedPresentedQuestionCount));
            currentTry++;
            targettedPresentedQuestionCount++;
        }
        return question;
    }

    private SequenceQuizQuestion randomQuestionWithCondition(RealmQuery<RealmSequenceQuizQuestion> query) {
        // Picks the least presented question that is not yet right answered, and breaks ties at
        // random.
        if (null == query) {
            return null;
        }
        // This realm sort does not decide the result, because the list is shuffled and sorted
        // again in memory below.
        RealmResults<RealmSequenceQuizQuestion> results = query.sort("presentedCount", Sort.ASCENDING, "rightAnswered", Sort.ASCENDING)
                .findAll();

        if (results.isEmpty()) {
            return null;
        }

        List<SequenceQuizQuestion> questions = (List<SequenceQuizQuestion>) EntitiesFactory.entitiesForRealmObjects(results);

        //: shuffle so that equally ranked questions come in random order
        Collections.shuffle(questions);
        //: sort by presented count, then not right answered first
        Collections.sort(questions, new Comparator<SequenceQuizQuestion>() {
            @Override
            public int compare(SequenceQuizQuestion lhs, SequenceQuizQuestion rhs) {
                if (lhs.getPresentedCount() > rhs.getPresentedCount()) {
                    return 1;
                } else if (lhs.getPresentedCount() < rhs.getPresentedCount()) {
                    return -1;
                } else {
                    if (lhs.isRightAnswered() && !rhs.isRightAnswered()) {
                        return 1;
                    } else if (!lhs.isRightAnswered() && rhs.isRightAnswered()) {
                        return -1;
                    }
                    return 0;
                }
            }
        });
        // The list cannot be empty here, because empty results returned null above.
        return questions.get(0);
    }

    private int currentMinimumPresentationCount() {
        Number value = RealmManager.getDefaultRealm().where(SequenceQuizQuestion.REALM_CLASS)
                .equalTo("sequence.coaching.training.uid", getTraining().getUid())
                .equalTo("sequence.coaching.uid", getCoaching().getUid())
                .equalTo("sequence.uid", getUid())
                .min("presentedCount");
        // Realm's min gives null when no question matches, and that case becomes 0.
        return value == null ? 0 : value.intValue();
    }

    // endregion

    // region configuration
    public void configureQuestions(List<Map> questions, Realm realm) {
        // Matches incoming entries to stored questions by id and uid, configures matched or newly
        // inserted ones, and deletes stored questions missing from the input. For stored a and b
        // with input b and c, b is updated, c is inserted and a is deleted.
        Map<String, Map> map = CollectionUtils.listToMapUsingKey("id", questions);
        List<SequenceQuizQuestion> _questions = (List<SequenceQuizQuestion>) EntitiesFactory.entitiesForRealmObjects(realm.where(SequenceQuizQuestion.REALM_CLASS)
                .equalTo("sequence.uid", getUid())
                .equalTo("sequence.coaching.uid", getCoaching().getUid())
                .equalTo("sequence.coaching.training.uid", getTraining().getUid())
                .findAll());
        Map<String, SequenceQuizQuestion> _questionsMap = new HashMap<>();
        for (SequenceQuizQuestion question : _questions) {
            _questionsMap.put(question.getUid(), question);
        }

        for (String uid : map.keySet()) {
            SequenceQuizQuestion question = _questionsMap.get(uid);
            if (question == null) {
                // A new question is linked to this sequence before it is configured from its map.
                question = (SequenceQuizQuestion) EntitiesFactory.insertNewEntity("SequenceQuizQuestion", realm);
                question.setSequence(this);
            }
            question.configureWithMap(map.get(uid), realm);
            // Removing each matched uid leaves only the stale questions in the map, and those are
            // deleted below.
            _questionsMap.remove(uid);
            // This runs once per incoming entry and each time resets every question of the
            // sequence, including ones configured earlier in this loop.
            resetQuestionPresentationCount(realm);
        }

        for (SequenceQuizQuestion question : _questionsMap.values()) {
            question.delete();
        }
    }

    private void resetQuestionPresentationCount(Realm realm) {
        List<SequenceQuizQuestion> allQuestions = (List<SequenceQuizQuestion>) EntitiesFactory.entitiesForRealmObjects(realm.where(SequenceQuizQuestion.REALM_CLASS)
                .equalTo("sequence.coaching.training.uid", getTraining().getUid())
                .equalTo("sequence.coaching.uid", getCoaching().getUid())
                .equalTo("sequence.uid", getUid())
                .findAll());
        for (SequenceQuizQuestion question : allQuestions) {
            question.reset();
        }
    }
    // endregion

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    @Override
    public boolean isSessionsCountLimitEnabled() {
        // Quizzes are not subject to a session count limit.
        return false;
    }

    @Override
    public boolean canHaveCorrection() {
        return true;
    }
}
