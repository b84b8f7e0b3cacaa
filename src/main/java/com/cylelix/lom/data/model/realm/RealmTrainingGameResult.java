/*
 * Persists a Realm record that links one RealmSequence and holds three int values and four
 * strings, one of them named uid. The class holds no logic: each field has a getter and setter
 * that read or write it directly, with no checks on the values.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

public class RealmTrainingGameResult extends RealmObject {

    private String uid;
    private int    from;
    private int    position;
    private int    to;
    /**
     * A link to another Realm object, stored as a reference rather than a copy, and null until a
     * sequence is assigned.
     */
    private RealmSequence sequenceTrainingGame;
    private String message;
    private String resultImage;
    private String image;

    /**
     * Realm needs this public no-argument constructor to create instances when it reads rows back.
     */
    public RealmTrainingGameResult() {
    }

    public String getImage() {
        return image;
    }

    public String getUid() {
        return uid;
    }

    public int getFrom() {
        return from;
    }

    public int getPosition() {
        return position;
    }

    public int getTo() {
        return to;
    }

    public RealmSequence getSequenceTrainingGame() {
        return sequenceTrainingGame;
    }

    public String getMessage() {
        return message;
    }

    public String getResultImage() {
        return resultImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * On a managed instance, setters must run inside a Realm write transaction. On an unmanaged
     * instance they only change the Java field until it is copied into a Realm.
     */
    public void setFrom(final int from) {
        this.from = from;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public void setTo(final int to) {
        this.to = to;
    }

    public void setSequenceTrainingGame(final RealmSequence sequenceTrainingGame) {
        this.sequenceTrainingGame = sequenceTrainingGame;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setResultImage(final String resultImage) {
        this.resultImage = resultImage;
    }
}
