/*
 * Wraps one persisted RealmSequenceQuizQuestion as a domain entity. Every plain getter and setter
 * reads or writes that realm row directly, and relationship getters turn linked realm rows back
 * into entities through EntitiesFactory. The public relationship setters change this side and then
 * call the other entity's protected ...InverseRelationship method. That method only adjusts realm
 * links and calls nothing back, so the pair of calls stops there. delete unlinks the question and
 * deletes each of its answers before removing the row itself.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;
import com.cylelix.lom.data.model.impl.SequenceQuizQuestion;
import com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer;
import com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSequenceQuizQuestion extends RootObject {

    public static final String ENTITY_NAME = "SequenceQuizQuestion";
    public static final String UID_KEY = "id";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String COMMENT_LINK_KEY = "link";
    public static final String COMMENT_LINK_ATTRIBUTE = "commentLink";
    public static final String IMAGE_KEY = "image";
    public static final String IMAGE_ATTRIBUTE = "image";
    public static final String COMMENT_KEY = "comment";
    public static final String COMMENT_ATTRIBUTE = "comment";
    public static final String QUESTION_KEY = "question";
    public static final String QUESTION_ATTRIBUTE = "question";
    public static final String POSITION_KEY = "order";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String TAG_KEY = "tag";
    public static final String TAG_ATTRIBUTE = "tag";
    public static final String COMMENT_IMAGE_KEY = "comment_image";
    public static final String COMMENT_IMAGE_ATTRIBUTE = "commentImage";
    public static final String RIGHT_ANSWERED_KEY = "rightAnswered";
    public static final String RIGHT_ANSWERED_ATTRIBUTE = "rightAnswered";
    public static final String PRESENTED_COUNT_KEY = "presentedCount";
    public static final String PRESENTED_COUNT_ATTRIBUTE = "presentedCount";

    public static final String RIGHT_ANSWER_RELATIONSHIP = "rightAnswer";
    public static final String SEQUENCE_RELATIONSHIP = "sequence";
    public static final String ANSWERS_RELATIONSHIP = "answers";

    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();
    static {
        // External key names for the relationships; SEQUENCE_RELATIONSHIP has no entry here, so
        // looking it up returns null.
        mapRelationshipsKeyMapping.put(RIGHT_ANSWER_RELATIONSHIP, "sequence_quiz_answer_id");
        mapRelationshipsKeyMapping.put(ANSWERS_RELATIONSHIP, "answers");
    };
    /**
     * Both lookups return null for any relationship name without an entry.
     */
    public static String relationshipsMapping(String relationship) { return mapRelationshipsMapping.get(relationship); }
    public static String relationshipsKeyMapping(String relationship) { return mapRelationshipsKeyMapping.get(relationship); }

    public static final Class REALM_CLASS = RealmSequenceQuizQuestion.class;

    /**
     * Declared protected so that related entity classes in this package can link their realm rows
     * to this one, as setRightAnswer does with value.realmObject.
     */
    protected RealmSequenceQuizQuestion realmObject;

    protected AbstractSequenceQuizQuestion(RealmSequenceQuizQuestion realmObject) {
        this.realmObject = realmObject;
    }

    /**
     * Only position, rightAnswered and presentedCount get defaults; text fields and links stay as
     * the realm row holds them.
     */
    @Override
    public void configureWithDefaultValues() {
        setPosition(0);
        setRightAnswered(false);
        setPresentedCount(0);
    }

    @SuppressWarnings({"IfCanBeSwitch", "unchecked"})
    @Override
    public void updateWithMap(Map<String, Object> mapData) {
        Object imageObj = mapData.get(IMAGE_KEY);
        if (imageObj != null)
            setImage(ValuesUtils.stringFromObject(imageObj));
        Object uidObj = mapData.get(UID_KEY);
        if (uidObj != null)
            setUid(ValuesUtils.stringFromObject(uidObj));
        Object commentLinkObj = mapData.get(COMMENT_LINK_KEY);
        if (commentLinkObj != null)
            setCommentLink(ValuesUtils.stringFromObject(commentLinkObj));
        Object questionObj = mapData.get(QUESTION_KEY);
        if (questionObj != null)
            setQuestion(ValuesUtils.stringFromObject(questionObj));
        Object commentObj = mapData.get(COMMENT_KEY);
        if (commentObj != null)
            setComment(ValuesUtils.stringFromObject(commentObj));
        Object positionObj = mapData.get(POSITION_KEY);
        if (positionObj != null)
            setPosition(ValuesUtils.integerFromObject(positionObj));
        Object tagObj = mapData.get(TAG_KEY);
        if (tagObj != null)
            setTag(ValuesUtils.stringFromObject(tagObj));
        Object commentImageObj = mapData.get(COMMENT_IMAGE_KEY);
        if (commentImageObj != null)
            setCommentImage(ValuesUtils.stringFromObject(commentImageObj));
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    /**
     * Orders questions by ascending position. Comparing boxed Longs rather than subtracting ints
     * avoids overflow; positions 2 and 5 give a negative result.
     */
    public int compareTo(SequenceQuizQuestion other) {
        Long position = new Long(this.getPosition());
        Long otherPosition = new Long(other.getPosition());
        return position.compareTo(otherPosition);
    }

    @Override
    public void delete() {
        setRightAnswer(null);
        setSequence(null);
        // getAnswers returns a freshly built list, so changes the answers make to this question's
        // realm list during the loop cannot disturb the iteration.
        for (SequenceQuizAnswer element : getAnswers()){
            element.setQuestion(null);
            element.delete();
        }
        realmObject.deleteFromRealm();
    }

    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    public String getImage() {
        return realmObject.getImage();
    }

    @Override
    public String getUid() {
        return realmObject.getUid();
    }

    public String getCommentLink() {
        return realmObject.getCommentLink();
    }

    public String getQuestion() {
        return realmObject.getQuestion();
    }

    public String getComment() {
        return realmObject.getComment();
    }

    public int getPosition() {
        return realmObject.getPosition();
    }

    public String getTag() {
        return realmObject.getTag();
    }

    public boolean isRightAnswered() {
        return realmObject.isRightAnswered();
    }

    public String getCommentImage() {
        return realmObject.getCommentImage();
    }

    public int getPresentedCount() {
        return realmObject.getPresentedCount();
    }

    public SequenceQuizAnswer getRightAnswer() {
        if (realmObject.getRightAnswer() == null) { return null; }
        return (SequenceQuizAnswer)EntitiesFactory.entityForRealmObject(realmObject.getRightAnswer());
    }

    public SequenceQuiz getSequence() {
        if (realmObject.getSequence() == null) { return null; }
        return (SequenceQuiz)EntitiesFactory.entityForRealmObject(realmObject.getSequence());
    }

    /**
     * Builds a new list on each call, in realm list order. Changes must go through setAnswers or
     * the add/remove/insert methods, not this list.
     */
    public ImmutableList<SequenceQuizAnswer> getAnswers() {
        List<SequenceQuizAnswer> transformedList = new ArrayList<>();
        for (RealmSequenceQuizAnswer element : realmObject.getAnswers()){
            transformedList.add((SequenceQuizAnswer)EntitiesFactory.entityForRealmObject(element));
        }
        return new ImmutableList<>(transformedList);
    }

    public void setImage(String value) {
        realmObject.setImage(value);
    }

    public void setUid(String value) {
        realmObject.setUid(value);
    }

    public void setCommentLink(String value) {
        realmObject.setCommentLink(value);
    }

    public void setQuestion(String value) {
        realmObject.setQuestion(value);
    }

    public void setComment(String value) {
        realmObject.setComment(value);
    }

    public void setPosition(int value) {
        realmObject.setPosition(value);
    }

    public void setTag(String value) {
        realmObject.setTag(value);
    }

    public void setRightAnswered(boolean value) {
        realmObject.setRightAnswered(value);
    }

    public void setCommentImage(String value) {
        realmObject.setCommentImage(value);
    }

    public void setPresentedCount(int value) {
        realmObject.setPresentedCount(value);
    }

    /**
     * Sets only this side's link; unlike setSequence, it makes no call to the answer, so the
     * answer's own links are not changed.
     */
    public void setRightAnswer(SequenceQuizAnswer value) {
        if (value == null) {
            realmObject.setRightAnswer(null);
        }
        else {
            realmObject.setRightAnswer(value.realmObject);
        }
    }

    /**
     * Called from the quiz side. It detaches this row from the old quiz's questions list and sets
     * the link, but adds nothing to the new quiz's list and calls nothing back.
     */
    protected void setSequenceInverseRelationship(AbstractSequenceQuiz value) {
        if (realmObject.getSequence() != null) { realmObject.getSequence().getQuestions().remove(this.realmObject); }
        if (value == null) {
            realmObject.setSequence(null);
        }
        else {
            realmObject.setSequence(value.realmObject);
        }
    }

    /**
     * Removes this row from the old quiz's questions list, then asks the new quiz to record the
     * inverse side. Passing null only detaches.
     */
    public void setSequence(SequenceQuiz value) {
        if (realmObject.getSequence() != null) { realmObject.getSequence().getQuestions().remove(this.realmObject); }
        if (value == null) {
            realmObject.setSequence(null);
        }
        else {
            realmObject.setSequence(value.realmObject);
            value.setQuestionsInverseRelationship(this);
        }
    }

    protected void setAnswersInverseRelationship(AbstractSequenceQuizAnswer object) {
        // The membership check keeps repeated inverse calls from adding the same answer twice.
        if (!realmObject.getAnswers().contains(object.realmObject)) { realmObject.getAnswers().add(object.realmObject); }
    }

    /**
     * Replaces the whole list. It first clears each current answer's question link on the realm
     * rows directly, then empties the list, then adds and back-links each new answer. A null
     * argument leaves the list empty, and a duplicate entry in values is stored twice because add
     * does no membership check.
     */
    public void setAnswers(List<SequenceQuizAnswer> values) {
        RealmList<RealmSequenceQuizAnswer> realmObjectsList = realmObject.getAnswers();
        for (RealmSequenceQuizAnswer object : realmObjectsList){
            object.setQuestion(null);
        }
        realmObjectsList.clear();
        if (values == null) { return; }
        for (AbstractSequenceQuizAnswer object : values){
            realmObjectsList.add(object.realmObject);
            object.setQuestionInverseRelationship(this);
        }
    }

    /**
     * Appends without a membership check, so adding the same answer twice stores its row twice.
     */
    public void addAnswersObject(SequenceQuizAnswer object) {
        realmObject.getAnswers().add(object.realmObject);
        object.setQuestionInverseRelationship(this);
    }

    /**
     * Works element by element like addAnswersObject; a null list throws NullPointerException when
     * the loop starts.
     */
    public void addAnswersList(List<SequenceQuizAnswer> objects) {
        for (SequenceQuizAnswer object : objects){
            realmObject.getAnswers().add(object.realmObject);
            object.setQuestionInverseRelationship(this);
        }
    }

    public void removeAnswersObject(SequenceQuizAnswer object) {
        // remove reports whether the row was in the list. The answer's back link is cleared only
        // in that case, so removing an answer that belongs elsewhere leaves its question alone.
        boolean modified = realmObject.getAnswers().remove(object.realmObject);
        if (modified) {
            object.setQuestionInverseRelationship(null);
        }
    }

    public void removeAnswersList(List<SequenceQuizAnswer> objects) {
        for (SequenceQuizAnswer object : objects){
            boolean modified = realmObject.getAnswers().remove(object.realmObject);
            if (modified) {
                object.setQuestionInverseRelationship(null);
            }
        }
    }

    /**
     * location must be in 0..size as for List.add(int, E); the answer is then pointed back at this
     * question.
     */
    public void insertAnswersObject(int location, SequenceQuizAnswer object) {
        realmObject.getAnswers().add(location, object.realmObject);
        object.setQuestionInverseRelationship(this);
    }

}
