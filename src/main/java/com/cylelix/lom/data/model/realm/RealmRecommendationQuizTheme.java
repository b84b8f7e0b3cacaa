/*
 * Models one recommendation quiz theme as a Realm object with a title, a success text and a
 * failure text, matching success and failure recommended-trainings strings, a double threshold, an
 * int maxPoints and a link to a RealmSequence. Values go in through setters and come back out
 * through getters unchanged, and this class does no scoring itself.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

public class RealmRecommendationQuizTheme extends RealmObject {

    private String uid;
    /**
     * failureText and successText are independent columns, and either may be null until it is set.
     */
    private String failureText;
    /**
     * threshold is a double while maxPoints is an int, and no relation between them is checked
     * here.
     */
    private double threshold;
    private RealmSequence sequenceRecommendationQuiz;
    private String title;
    private String successText;
    private int maxPoints;
    /**
     * Recommended trainings are kept as single strings rather than RealmList links, so Realm does
     * not connect them to RealmTraining objects.
     */
    private String recommendedTrainingsFailure;
    private String recommendedTrainingsSuccess;

    public String getUid() {
        return uid;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public String getRecommendedTrainingsFailure() {
        return recommendedTrainingsFailure;
    }

    public String getRecommendedTrainingsSuccess() {
        return recommendedTrainingsSuccess;
    }

    public String getSuccessText() {
        return successText;
    }

    public RealmSequence getSequenceRecommendationQuiz() {
        return sequenceRecommendationQuiz;
    }

    public double getThreshold() {
        return threshold;
    }

    public String getFailureText() {
        return failureText;
    }

    public String getTitle() {
        return title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public void setRecommendedTrainingsFailure(String recommendedTrainingsFailure) {
        this.recommendedTrainingsFailure = recommendedTrainingsFailure;
    }

    public void setRecommendedTrainingsSuccess(String recommendedTrainingsSuccess) {
        this.recommendedTrainingsSuccess = recommendedTrainingsSuccess;
    }

    public void setSuccessText(String successText) {
        this.successText = successText;
    }

    public void setSequenceRecommendationQuiz(RealmSequence sequenceRecommendationQuiz) {
        this.sequenceRecommendationQuiz = sequenceRecommendationQuiz;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public void setFailureText(String failureText) {
        this.failureText = failureText;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
