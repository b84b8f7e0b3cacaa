// Stand-in for Realm (its native core loads only on Android): the classes a database holds.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The schema of a class the database holds objects of, or null. */
    public RealmObjectSchema get(String className) {
        // A class is found only once an object of it has been created in the store, while Realm's
        // schema holds every model class from the start.
        synchronized (store) {
            return store.schemas.get(className);
        }
    }
}
