/*
 * Stores a profile as a Realm object with a title and description, a link to one RealmTraining,
 * two link lists (sequences and sequencesProfiles) and a hiddenFromResults flag. Getters and
 * setters pass fields straight through, so any consistency between the two lists is left to
 * callers.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmProfile extends RealmObject {

    private String uid;
    private String profileDescription;
    private RealmTraining training;
    /**
     * This list is kept apart from sequences, and replacing it through its setter does not change
     * the other list.
     */
    private RealmList<RealmSequenceProfile> sequencesProfiles;
    private String title;
    private RealmList<RealmSequence> sequences;
    /**
     * As a Java boolean field, it is false until setHiddenFromResults is called.
     */
    private boolean hiddenFromResults;
    private long timestamp;

    public String getUid() {
        return uid;
    }

    public RealmList<RealmSequenceProfile> getSequencesProfiles() {
        return sequencesProfiles;
    }

    public String getProfileDescription() {
        return profileDescription;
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

    public boolean isHiddenFromResults() {
        return hiddenFromResults;
    }

    /**
     * timestamp is a raw long, and this class applies no unit to it.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSequencesProfiles(RealmList<RealmSequenceProfile> sequencesProfiles) {
        this.sequencesProfiles = sequencesProfiles;
    }

    public void setProfileDescription(String profileDescription) {
        this.profileDescription = profileDescription;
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

    public void setHiddenFromResults(boolean hiddenFromResults) {
        this.hiddenFromResults = hiddenFromResults;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
