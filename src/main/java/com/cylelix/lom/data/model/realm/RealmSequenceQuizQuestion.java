/*
 * Persists one quiz question of a sequence as a Realm object. It holds the question text and
 * image, the answer choices and the right one, an explanatory comment with an optional image and
 * link, a tag, and progress values for whether it was answered right and how often it was shown.
 * Getters and setters map one to one onto fields and check nothing.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmSequenceQuizQuestion extends RealmObject {
    private String uid;
    private RealmSequence sequence;
    private int position;
    private String question;

    /**
     * On a new object rightAnswered is false and presentedCount is 0, and only their setters
     * change them.
     */
    private boolean rightAnswered;
    private int presentedCount;

    private String image;
    /**
     * rightAnswer is a separate link from answers, so nothing here ensures it is one of the
     * entries in answers; set both when the choices change.
     */
    private RealmSequenceQuizAnswer rightAnswer;
    /**
     * Each RealmSequenceQuizAnswer also links back through its own question field, and these
     * setters do not update that field.
     */
    private RealmList<RealmSequenceQuizAnswer> answers;

    private String comment;
    private String commentImage;
    private String commentLink;

    private String tag;

    public String getImage() {
        return image;
    }

    public RealmSequenceQuizAnswer getRightAnswer() {
        return rightAnswer;
    }

    public String getCommentLink() {
        return commentLink;
    }

    public String getQuestion() {
        return question;
    }

    public RealmList<RealmSequenceQuizAnswer> getAnswers() {
        return answers;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public int getPresentedCount() {
        return presentedCount;
    }

    public String getUid() {
        return uid;
    }

    public RealmSequence getSequence() {
        return sequence;
    }

    public String getComment() {
        return comment;
    }

    public int getPosition() {
        return position;
    }

    public String getTag() {
        return tag;
    }

    public boolean isRightAnswered() {
        return rightAnswered;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRightAnswer(RealmSequenceQuizAnswer rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setCommentLink(String commentLink) {
        this.commentLink = commentLink;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswers(RealmList<RealmSequenceQuizAnswer> answers) {
        this.answers = answers;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public void setPresentedCount(int presentedCount) {
        this.presentedCount = presentedCount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSequence(RealmSequence sequence) {
        this.sequence = sequence;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRightAnswered(boolean rightAnswered) {
        this.rightAnswered = rightAnswered;
    }
}
