/*
 * Describes one quiz question of a sequence and rebuilds its answers from an import map. The
 * question's answers are rebuilt in two phases. willConfigureWithMap clears the right answer and
 * deletes the old answers. didConfigureWithMap then creates up to four answers from fixed keys,
 * sorts them for the training's current language and stores each one's index as its position.
 * Because the right answer was cleared first, the first non-empty answer becomes the right one.
 * sortedAnswers reads the answers back in that stored position order, and the static finders load
 * questions scoped to a sequence, its coaching and its training.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.framework.utils.DataUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.definition.AbstractSequenceQuizQuestion;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer;
import com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.RealmQueryUtils;
import com.cylelix.lom.utils.databaseGeneration.AnswersQuizSorting;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SequenceQuizQuestion extends AbstractSequenceQuizQuestion {

    public SequenceQuizQuestion(RealmSequenceQuizQuestion item)
    {
        super(item);
    }

    /**
     * Map keys read in this fixed order. Each key also becomes the suffix of the answer uid it
     * produces.
     */
    private final static String ANSWER1_KEY = "answer1";
    private final static String ANSWER2_KEY = "answer2";
    private final static String ANSWER3_KEY = "answer3";
    private final static String ANSWER4_KEY = "answer4";

    /**
     * Must run before didConfigureWithMap. Clearing the right answer here is what lets
     * insertAnswer pick the first new answer, and deleting the old answers keeps a re-import from
     * piling up duplicates.
     */
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        Map<String, Object> dataMap = new HashMap<>(map);

        setRightAnswer(null);
        for(SequenceQuizAnswer answer : getAnswers())
        {
            answer.delete();
        }
        return dataMap;
    }

    /**
     * Positions follow the language-sorted order, not the key order. For example, if answer2 sorts
     * first, it gets position 0, and sortedAnswers returns it first.
     */
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        List<SequenceQuizAnswer> answers = extractAnswersData(map, realm);

        String currentLanguage = getSequence().getTraining().getCurrentLanguageCode();
        answers = AnswersQuizSorting.sortedAnswersQuiz(answers, currentLanguage);

        for(int i = 0; i < answers.size(); i++)
        {
            answers.get(i).setPosition(i);
        }

    }

    /**
     * Returns the question to its unanswered state with a zero presentation count.
     */
    public void reset()
    {
        setRightAnswered(false);
        setPresentedCount(0);
    }

    /**
     * Compares by uid rather than by object identity, so any wrapper of the same stored answer
     * matches.
     */
    public boolean isCorrectAnswer(SequenceQuizAnswer answer)
    {
        return answer.getUid().equals(getRightAnswer().getUid());
    }

    /**
     * A read-then-write increment, so a count of 2 becomes 3.
     */
    public void incrementPresentedCount()
    {
        setPresentedCount(getPresentedCount() + 1);
    }

    /* Quiz Answers */

    private List<SequenceQuizAnswer> extractAnswersData(Map<String, Object> map, Realm realm)
    {
        List<SequenceQuizAnswer> answers = new ArrayList<>();

        // Keys are inserted in key order, so the first non-empty one becomes the right answer
        // regardless of the later sort.
        insertAnswer(ANSWER1_KEY, map, realm, answers);
        insertAnswer(ANSWER2_KEY, map, realm, answers);
        insertAnswer(ANSWER3_KEY, map, realm, answers);
        insertAnswer(ANSWER4_KEY, map, realm, answers);

        return answers;
    }

    /**
     * Empty or blank values are skipped, so a question may end up with fewer than four answers.
     * For example, with answer1 empty and answer2 set to Paris, the answer gets the uid "<question
     * uid>-answer2" and becomes the right answer.
     */
    private void insertAnswer(String key, Map<String, Object> map, Realm realm, List<SequenceQuizAnswer> answers)
    {

        String answerString = DataUtils.cleanedString(ValuesUtils.stringFromObject(map.get(key)));
        if(TextUtils.isEmpty(answerString))
        {
            return;
        }
        SequenceQuizAnswer answer = EntitiesFactory.insertNewEntity("SequenceQuizAnswer",realm);
        answer.setUid(getUid() + "-" + key);
        answer.setCaption(answerString);
        answer.setQuestion(this);
        if(getRightAnswer() == null)
        {
            setRightAnswer(answer);
        }
        answers.add(answer);
    }

    /**
     * Filters on the whole question, sequence, coaching and training uid chain, so only answers of
     * this exact placement are returned, ordered by the positions set in didConfigureWithMap.
     */
    public List<SequenceQuizAnswer> sortedAnswers(Realm realm)
    {
        RealmResults<RealmSequenceQuizAnswer> results = realm.where(SequenceQuizAnswer.REALM_CLASS)
                .equalTo("question.uid",getUid())
                .equalTo("question.sequence.uid", getSequence().getUid())
                .equalTo("question.sequence.coaching.uid", getSequence().getCoaching().getUid())
                .equalTo("question.sequence.coaching.training.uid", getSequence().getTraining().getUid())
                .sort("position", Sort.ASCENDING).findAll();
        return EntitiesFactory.entitiesForRealmObjects(results);
    }

    /**
     * Looks the question up in the default realm by its uid plus the owning sequence's, coaching's
     * and training's uids, and takes the first match.
     */
    public static SequenceQuizQuestion questionFromSequence(Sequence sequence, String questionID)
    {
        Realm defaultRealm = RealmManager.getDefaultRealm();
        RealmSequenceQuizQuestion realmSequenceQuizQuestion = defaultRealm.where(RealmSequenceQuizQuestion.class)
                .equalTo("uid", questionID)
                .equalTo("sequence.uid", sequence.getUid())
                .equalTo("sequence.coaching.uid", sequence.getCoaching().getUid())
                .equalTo("sequence.coaching.training.uid", sequence.getTraining().getUid())
                .findFirst();
        return EntitiesFactory.<SequenceQuizQuestion>entityForRealmObject(realmSequenceQuizQuestion);
    }

    /**
     * Uses the caller's realm and applies the same sequence, coaching and training scoping, then
     * restricts uid to the given id list through the shared in-helper.
     */
    public static List<SequenceQuizQuestion> questionsFromSequence(Realm defaultRealm, Sequence sequence, List<String> questionsIDs)
    {
        RealmQuery<RealmSequenceQuizQuestion> query = defaultRealm
                .where(REALM_CLASS)
                .equalTo("sequence.uid", sequence.getUid())
                .equalTo("sequence.coaching.uid", sequence.getCoaching().getUid())
                .equalTo("sequence.coaching.training.uid", sequence.getTraining().getUid());
        RealmResults<RealmSequenceQuizQuestion> realmResults = RealmQueryUtils.INSTANCE.in("uid", questionsIDs, query).findAll();
        return EntitiesFactory.entitiesForRealmObjects(realmResults);
    }

    /* Export configuration */

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
