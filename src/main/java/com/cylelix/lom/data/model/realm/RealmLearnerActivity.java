/*
 * Defines a persisted activity entry holding an id, a long timestamp and a link back to a learner.
 * Public accessors forward to realmGet$ and realmSet$ methods, which use the fields on a plain
 * instance and are overridden by a managed proxy.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmLearnerActivity extends RealmObject
        implements com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxyInterface {

    private String uid;
    private long timestamp;
    /**
     * A single link that is null until set; RealmLearner keeps a separate list of activities that
     * is not updated from here.
     */
    private RealmLearner learner;

    public RealmLearnerActivity() {
        // A managed proxy subclass attaches its Realm object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(final String uid) {
        realmSet$uid(uid);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(final long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public RealmLearner getLearner() {
        return realmGet$learner();
    }

    /**
     * Only this activity's reference changes; it is not added to that learner's learnerActivities
     * list, so callers keep both sides in step.
     */
    public void setLearner(final RealmLearner learner) {
        realmSet$learner(learner);
    }

    @Override
    public RealmLearner realmGet$learner() {
        return learner;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$learner(RealmLearner learner) {
        this.learner = learner;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }
}
