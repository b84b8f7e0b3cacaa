/*
 * Holds one stored result entry of a skill assessment as a Realm object. It has a unique uid, a
 * link to its RealmSequence, two int bounds named from and to, a position, and title and text
 * strings. The class only holds fields with getters and setters, so callers decide what the values
 * mean.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmSkillAssessmentResult extends RealmObject {

    /**
     * Realm needs a public no-argument constructor to build its managed proxy instances.
     */
    public RealmSkillAssessmentResult() {}

    /**
     * Realm keeps uid unique within this table, and calling setUid on an object already stored in
     * Realm throws.
     */
    @PrimaryKey
    private String uid;
    private RealmSequence sequenceSkillAssessment;
    /**
     * from and to are separate ints, and nothing here orders them; a value that is never set reads
     * as 0.
     */
    private int from;
    private int position;
    private String text;
    private int to;
    private String title;

    public String getUid() {
        return uid;
    }

    public RealmSequence getSequenceSkillAssessment() {
        return sequenceSkillAssessment;
    }

    public int getFrom() {
        return from;
    }

    public int getPosition() {
        return position;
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

    public void setSequenceSkillAssessment(RealmSequence sequenceSkillAssessment) {
        this.sequenceSkillAssessment = sequenceSkillAssessment;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setPosition(int position) {
        this.position = position;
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
