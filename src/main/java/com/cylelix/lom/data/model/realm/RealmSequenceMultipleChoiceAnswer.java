/*
 * Persists one answer option of a multiple-choice item as a Realm object. It holds a correctness
 * flag, a position used for ordering, a to-many list of blocks as its content, and a link back to
 * the question card.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmSequenceMultipleChoiceAnswer extends RealmObject {
    private String uid;
    private int position;
    private boolean correct;
    /**
     * On an unmanaged object this list is null until setData is called.
     */
    private RealmList<RealmBlock> data;
    private RealmCard question;

    public String getUid() {
        return uid;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCorrect() {
        return correct;
    }

    public RealmList<RealmBlock> getData() {
        return data;
    }

    public RealmCard getQuestion() {
        return question;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public void setData(RealmList<RealmBlock> data) {
        this.data = data;
    }

    public void setQuestion(RealmCard question) {
        this.question = question;
    }
}
