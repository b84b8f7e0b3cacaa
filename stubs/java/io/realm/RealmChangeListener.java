// Stand-in for Realm (its native core loads only on Android): called after a commit that may have changed a result.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
