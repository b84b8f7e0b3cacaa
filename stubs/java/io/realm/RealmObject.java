// Stand-in for Realm (its native core loads only on Android): the base of model classes, managed once created in a Realm.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    transient RealmStore store;
    transient boolean removed;

    public final boolean isValid() {
        return !removed;
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(Collections.singletonList(this));
    }
}
