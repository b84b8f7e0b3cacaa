/*
 * Persists one gap-fill sentence of a sequence as a Realm object. It holds the sentence text, the
 * right answer, the other answers kept together in one string, and progress values: whether it was
 * answered right, how often it was presented, and a timestamp. Each getter and setter only reads
 * or writes its own field, so every rule about these values is left to the callers.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

public class RealmSequenceGapFillSentence extends RealmObject {
    /**
     * There is no primary key annotation, so Realm does not require uid to be unique.
     */
    private String uid;
    private RealmSequence sequence;
    private int position;
    private String sentence;
    private String rightAnswer;
    private String otherAnswers;
    private boolean rightAnswered;
    /**
     * Starts at 0 on a new object and changes only through setPresentedCount; there is no
     * increment helper here.
     */
    private int presentedCount;
    private long timestamp;


    public String getSentence() {
        return sentence;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public String getUid() {
        return uid;
    }

    public RealmSequence getSequence() {
        return sequence;
    }

    public int getPosition() {
        return position;
    }

    public String getOtherAnswers() {
        return otherAnswers;
    }

    public boolean isRightAnswered() {
        return rightAnswered;
    }

    public int getPresentedCount() {
        return presentedCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSequence(RealmSequence sequence) {
        this.sequence = sequence;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOtherAnswers(String otherAnswers) {
        this.otherAnswers = otherAnswers;
    }

    public void setRightAnswered(boolean rightAnswered) {
        this.rightAnswered = rightAnswered;
    }

    public void setPresentedCount(int presentedCount) {
        this.presentedCount = presentedCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
