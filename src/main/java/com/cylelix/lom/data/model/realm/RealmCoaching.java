/*
 * Defines the stored form of one coaching for the Realm database: scalar fields hold its display
 * and progress state, and links lead to its training, its sequences, its unlock conditions and its
 * toolbox categories. Each accessor reads or writes one field with no checks, so the flags and
 * progress stay consistent only as far as callers keep them so. On a managed object, every setter
 * must run inside a write transaction.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The implicit public no-argument constructor is what Realm uses to build instances, so adding
 * only a constructor with parameters would break loading.
 */
public class RealmCoaching extends RealmObject {
    private String uid;
    private int type;
    private int layout;
    private String image;
    private String title;
    private String coachingDescription;
    private boolean certification;
    private int status;
    private String picto;
    private boolean visible;
    private boolean firstCoaching;
    private boolean lastCoaching;
    /**
     * Stored as a double exactly as set; no bound is applied, so 1.5 or -0.2 would be persisted
     * unchanged.
     */
    private double progress;
    private int position;
    /**
     * The locked, completed and visible flags are separate columns, so a coaching can be stored as
     * both locked and completed unless callers prevent it.
     */
    private boolean locked;
    private boolean completed;
    private boolean shouldDisplayIntroduction;
    private long timestamp;

    //training
    private RealmTraining training;

    //sequences
    private RealmList<RealmSequence> sequences;

    //unlockConditions
    private RealmList<RealmUnlockCondition> unlockConditions;
    /**
     * This list and unlockConditions share one element type but are separate relations, so one
     * condition can appear in both, and moving it between them means removing it from one and
     * adding it to the other.
     */
    private RealmList<RealmUnlockCondition> triggeredUnlockConditions;

    //toolboxCategories
    private RealmList<RealmToolboxCategory> toolboxCategories;

    public String getImage() {
        return image;
    }

    public boolean isVisible() {
        return visible;
    }

    public RealmList<RealmToolboxCategory> getToolboxCategories() {
        return toolboxCategories;
    }

    public boolean isShouldDisplayIntroduction() {
        return shouldDisplayIntroduction;
    }

    public RealmTraining getTraining() {
        return training;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public RealmList<RealmSequence> getSequences() {
        return sequences;
    }

    public boolean isFirstCoaching() {
        return firstCoaching;
    }

    public RealmList<RealmUnlockCondition> getTriggeredUnlockConditions() {
        return triggeredUnlockConditions;
    }

    public RealmList<RealmUnlockCondition> getUnlockConditions() {
        return unlockConditions;
    }

    public boolean isCertification() {
        return certification;
    }

    public int getLayout() {
        return layout;
    }

    public String getUid() {
        return uid;
    }

    public boolean isLastCoaching() {
        return lastCoaching;
    }

    public double getProgress() {
        return progress;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getPicto() {
        return picto;
    }

    public String getCoachingDescription() {
        return coachingDescription;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setToolboxCategories(RealmList<RealmToolboxCategory> toolboxCategories) {
        this.toolboxCategories = toolboxCategories;
    }

    public void setShouldDisplayIntroduction(boolean shouldDisplayIntroduction) {
        this.shouldDisplayIntroduction = shouldDisplayIntroduction;
    }

    /**
     * A single link, not a list; passing null clears the link and leaves the training stored.
     */
    public void setTraining(RealmTraining training) {
        this.training = training;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the whole sequence relation at once, so appending one sequence is done through
     * getSequences on a managed object inside a write transaction.
     */
    public void setSequences(RealmList<RealmSequence> sequences) {
        this.sequences = sequences;
    }

    public void setFirstCoaching(boolean firstCoaching) {
        this.firstCoaching = firstCoaching;
    }

    public void setTriggeredUnlockConditions(RealmList<RealmUnlockCondition> triggeredUnlockConditions) {
        this.triggeredUnlockConditions = triggeredUnlockConditions;
    }

    public void setUnlockConditions(RealmList<RealmUnlockCondition> unlockConditions) {
        this.unlockConditions = unlockConditions;
    }

    public void setCertification(boolean certification) {
        this.certification = certification;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLastCoaching(boolean lastCoaching) {
        this.lastCoaching = lastCoaching;
    }

    /**
     * No rounding or clamping happens here, so callers must compute the fraction themselves before
     * storing it.
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPicto(String picto) {
        this.picto = picto;
    }

    public void setCoachingDescription(String coachingDescription) {
        this.coachingDescription = coachingDescription;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the long as given, with no conversion of unit or time zone.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
