/*
 * Persists one answer choice of a quiz question as a Realm object, with a caption, a position
 * among the choices and a link back to its question.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

public class RealmSequenceQuizAnswer extends RealmObject {
    private String uid;
    private int position;
    private String caption;
    /**
     * Only this side stores the link from answer to question; adding the answer to the question's
     * answers list is a separate step.
     */
    private RealmSequenceQuizQuestion question;

    public String getUid() {
        return uid;
    }

    public String getCaption() {
        return caption;
    }

    public int getPosition() {
        return position;
    }

    public RealmSequenceQuizQuestion getQuestion() {
        return question;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuestion(RealmSequenceQuizQuestion question) {
        this.question = question;
    }
}
