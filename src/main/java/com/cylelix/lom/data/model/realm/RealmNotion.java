/*
 * Holds a notion record that Realm persists as plain string and number columns, a to-one link to a
 * RealmTraining, and two to-many link lists of sequences, all read and written through the getter
 * and setter pairs below.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmNotion extends RealmObject {

    private String uid;
    private int cardsCount;
    private RealmTraining training;
    private String title;
    /**
     * sequences and sequenceNotions are separate link lists, so setting or changing one leaves the
     * other untouched.
     */
    private RealmList<RealmSequence> sequences;
    private RealmList<RealmSequenceNotion> sequenceNotions;
    /**
     * Nothing ties checkedCards to cardsCount: each setter stores its value as given, with no
     * range check.
     */
    private int checkedCards;
    private long timestamp;

    public String getUid() {
        return uid;
    }

    public int getCardsCount() {
        return cardsCount;
    }

    public RealmTraining getTraining() {
        return training;
    }

    public String getTitle() {
        return title;
    }

    public RealmList<RealmSequence> getSequences() {
        return sequences;
    }

    public int getCheckedCards() {
        return checkedCards;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public RealmList<RealmSequenceNotion> getSequenceNotions() {
        return sequenceNotions;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCardsCount(int cardsCount) {
        this.cardsCount = cardsCount;
    }

    public void setTraining(RealmTraining training) {
        this.training = training;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSequences(RealmList<RealmSequence> sequences) {
        this.sequences = sequences;
    }

    public void setCheckedCards(int checkedCards) {
        this.checkedCards = checkedCards;
    }

    /**
     * timestamp is stored as a raw long, and no unit or clock is applied here.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSequenceNotions(RealmList<RealmSequenceNotion> sequenceNotions) {
        this.sequenceNotions = sequenceNotions;
    }
}
