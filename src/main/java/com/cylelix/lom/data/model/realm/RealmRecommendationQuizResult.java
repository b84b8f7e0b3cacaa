/*
 * Represents one result entry of a recommendation quiz in Realm, made of a title and text, an
 * integer from and to pair, and a link to a RealmSequence.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

public class RealmRecommendationQuizResult extends RealmObject {

    private String uid;
    /**
     * The setter stores this link as given, so a null value leaves the entry without a sequence.
     */
    private RealmSequence sequenceRecommendationQuiz;
    /**
     * to and from are stored independently, and nothing here checks that from is not greater than
     * to.
     */
    private int to;
    private String text;
    private int from;
    private String title;

    public String getUid() {
        return uid;
    }

    public RealmSequence getSequenceRecommendationQuiz() {
        return sequenceRecommendationQuiz;
    }

    public int getFrom() {
        return from;
    }

    public String getText() {
        return text;
    }

    public int getTo() {
        return to;
    }

    public String getTitle() {
        return title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSequenceRecommendationQuiz(RealmSequence sequenceRecommendationQuiz) {
        this.sequenceRecommendationQuiz = sequenceRecommendationQuiz;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
