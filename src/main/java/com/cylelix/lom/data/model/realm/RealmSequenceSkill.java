/*
 * Persists how a sequence scores a skill as a Realm object. It holds the linked skill, the maximum
 * points, a threshold, success and failure texts, recommended trainings kept as one string, and a
 * position. No score is compared with threshold or maxPoints in this class.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

public class RealmSequenceSkill extends RealmObject {
    /**
     * There is no primary key annotation, so Realm does not enforce a unique uid.
     */
    private String uid;

    private RealmSequence sequence;
    private int maxPoints;
    private String successText;
    private RealmSkill skill;
    /**
     * threshold is stored as a double while maxPoints is an int; nothing here says whether
     * threshold is a point count or a fraction, and nothing checks it against maxPoints.
     */
    private double threshold;
    private String failureText;
    private int position;
    private String recommendedTrainings;

    public String getUid() {
        return uid;
    }

    public RealmSequence getSequence() {
        return sequence;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public String getSuccessText() {
        return successText;
    }

    public RealmSkill getSkill() {
        return skill;
    }

    public double getThreshold() {
        return threshold;
    }

    public String getFailureText() {
        return failureText;
    }

    public int getPosition() {
        return position;
    }

    public String getRecommendedTrainings() {
        return recommendedTrainings;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSequence(RealmSequence sequence) {
        this.sequence = sequence;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public void setSuccessText(String successText) {
        this.successText = successText;
    }

    public void setSkill(RealmSkill skill) {
        this.skill = skill;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public void setFailureText(String failureText) {
        this.failureText = failureText;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecommendedTrainings(String recommendedTrainings) {
        this.recommendedTrainings = recommendedTrainings;
    }
}
