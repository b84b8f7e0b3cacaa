/*
 * Persists the placement of a profile in a sequence as a Realm object, made of a uid, the owning
 * sequence, a position and the linked profile. As with any RealmObject, calling the setters on a
 * managed instance must happen inside a Realm write transaction.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

public class RealmSequenceProfile extends RealmObject {
    private String uid;
    private RealmSequence sequence;
    private int position;
    private RealmProfile profile;

    public String getUid() {
        return uid;
    }

    public RealmSequence getSequence() {
        return sequence;
    }

    public int getPosition() {
        return position;
    }

    public RealmProfile getProfile() {
        return profile;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSequence(RealmSequence sequence) {
        this.sequence = sequence;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProfile(RealmProfile profile) {
        this.profile = profile;
    }
}
