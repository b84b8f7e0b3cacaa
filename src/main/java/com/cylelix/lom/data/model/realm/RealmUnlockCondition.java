/*
 * Stores one Realm record for an unlock rule. It combines an identifier, a triggered flag, a
 * free-form data string, an int type, a timestamp and a server-configured flag with links to other
 * Realm objects. Single links name one RealmCoaching and one RealmSequence. Separate RealmLists
 * hold any number of coachings and sequences, plus a link to a RealmTraining. Every accessor is a
 * direct field read or write, so no code here checks that the type fits the data or that the links
 * are filled in.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmUnlockCondition extends RealmObject {

    private String uid;
    private boolean triggered;
    private String data;
    /**
     * Single links that hold one object each, or null. They are kept apart from the to-many lists
     * declared below.
     */
    private RealmCoaching unlockedCoaching;
    private RealmSequence unlockedSequence;
    private RealmTraining training;
    /**
     * A RealmList field is a to-many link. On a managed object the getter returns a list backed by
     * the database, while on an unmanaged object it stays null until setCoachings or setSequences
     * is called.
     */
    private RealmList<RealmCoaching> coachings;
    private RealmList<RealmSequence> sequences;

    private boolean serverConfigured;
    /**
     * A plain long with no unit enforced here. A new record reads 0 until setTimestamp runs.
     */
    private long timestamp;
    /**
     * An int code with no constants defined in this class. A new record reads 0.
     */
    private int type;

    public String getUid() {
        return uid;
    }

    public boolean isTriggered() {
        return triggered;
    }

    public String getData() {
        return data;
    }

    public RealmCoaching getUnlockedCoaching() {
        return unlockedCoaching;
    }

    public RealmSequence getUnlockedSequence() {
        return unlockedSequence;
    }

    public RealmTraining getTraining() {
        return training;
    }

    public RealmList<RealmCoaching> getCoachings() {
        return coachings;
    }

    public int getType() {
        return type;
    }

    public RealmList<RealmSequence> getSequences() {
        return sequences;
    }

    public boolean isServerConfigured() {
        return serverConfigured;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public void setTriggered(final boolean triggered) {
        this.triggered = triggered;
    }

    public void setData(final String data) {
        this.data = data;
    }

    public void setUnlockedCoaching(final RealmCoaching unlockedCoaching) {
        this.unlockedCoaching = unlockedCoaching;
    }

    public void setUnlockedSequence(final RealmSequence unlockedSequence) {
        this.unlockedSequence = unlockedSequence;
    }

    public void setTraining(final RealmTraining training) {
        this.training = training;
    }

    /**
     * The list is stored as passed, with no copying, filtering or duplicate removal done here.
     */
    public void setCoachings(final RealmList<RealmCoaching> coachings) {
        this.coachings = coachings;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setSequences(final RealmList<RealmSequence> sequences) {
        this.sequences = sequences;
    }

    public void setServerConfigured(final boolean serverConfigured) {
        this.serverConfigured = serverConfigured;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

}
