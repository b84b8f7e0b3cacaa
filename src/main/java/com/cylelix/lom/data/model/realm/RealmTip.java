/*
 * Stores a tip as a Realm object: a message, optional image and sound strings, a fire date, a
 * timestamp, an int type code, a count of showings, and links to a training and a sequence. The
 * class only keeps these values, so callers schedule by fireDate and update presentedCount.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RealmTip extends RealmObject {

	public RealmTip() {}

	@PrimaryKey
	private String uid;
	private String message;

    /**
     * Java lets this getter read image even though the field is declared further down, and Realm
     * stores image like the other fields.
     */
    public String getImage() {
        return image;
    }

    private String image;
	private String sound;
    private Date fireDate;
    private long timestamp;

    private int type;
	/**
	 * presentedCount starts at 0 and setPresentedCount replaces it, so counting one more showing
	 * means reading it, adding one and writing it back inside one write transaction.
	 */
	private int presentedCount;

	private RealmTraining training;
	private RealmSequence sequence;

    public String getUid() {
        return uid;
    }

    public RealmSequence getSequence() {
        return sequence;
    }

    public String getSound() {
        return sound;
    }

    public Date getFireDate() {
        return fireDate;
    }

    public RealmTraining getTraining() {
        return training;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public int getPresentedCount() {
        return presentedCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSequence(RealmSequence sequence) {
        this.sequence = sequence;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setFireDate(Date fireDate) {
        this.fireDate = fireDate;
    }

    public void setTraining(RealmTraining training) {
        this.training = training;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPresentedCount(int presentedCount) {
        this.presentedCount = presentedCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
