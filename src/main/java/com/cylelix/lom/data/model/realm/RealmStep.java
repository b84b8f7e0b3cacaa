/*
 * Stores one step as a Realm object: a uid, a position, an int type code, a done flag with a date,
 * and links to a card, a sequence and a training. Every member is a plain accessor, so callers
 * handle ordering, the meaning of type and updates on completion.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RealmStep extends RealmObject {

	public RealmStep() {	}

	@PrimaryKey
	private String uid;
	private int position;
	private int type;
	/**
	 * done is a primitive boolean, so a new step starts as false, while date may be null and
	 * setDone does not change it.
	 */
	private boolean done;
    private Date date;

    /**
     * Any of these links may be null, and when Realm deletes a linked object it clears the link to
     * null.
     */
    private RealmCard card;
    private RealmSequence sequence;
    private RealmTraining training;

    public Date getDate() {
        return date;
    }

    public String getUid() {
        return uid;
    }

    public RealmSequence getSequence() { return sequence; }

    public RealmTraining getTraining() {
        return training;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public boolean isDone() {
        return done;
    }

    public RealmCard getCard() {
        return card;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSequence(RealmSequence sequence) {
        this.sequence = sequence;
    }

    public void setTraining(RealmTraining training) {
        this.training = training;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setCard(RealmCard card) {
        this.card = card;
    }
}
