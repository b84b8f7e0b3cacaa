/*
 * Represents a sequence whose single card opens a link, so its card count is fixed at 1 after
 * configuration. The mapping hooks only delegate to the parent. setAsCompleted marks it as viewed
 * by incrementing the viewed-card count in its own write transaction on the default realm, and
 * does nothing once the sequence reports completed.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractSequenceOpenURL;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.realm.RealmManager;

import io.realm.Realm;

import java.util.Map;

public class SequenceOpenURL extends AbstractSequenceOpenURL {

    public SequenceOpenURL(RealmSequence realmObject) {
        super(realmObject);
    }

    // region EntityMapping
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return super.willConfigureWithMap(map, realm);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        super.didConfigureWithMap(map, realm);
    }

    @Override
    public void finalizeConfiguration(Realm realm) {
        super.finalizeConfiguration(realm);
        // Set after the parent finalizes, so it overrides any count the parent may have set.
        setCardsCount(1);
    }
    // endregion

    // region Model Methods
    public void setAsCompleted() {
        // Skipping when already completed stops repeated calls from incrementing the viewed count
        // again. This opens its own transaction, so it cannot be called while one is already open
        // on the default realm.
        if (!isCompleted()) {
            RealmManager.getDefaultRealm().beginTransaction();
            incrementViewedCardsCount();
            RealmManager.getDefaultRealm().commitTransaction();
        }
    }
    // endregion

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
