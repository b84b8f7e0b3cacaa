// Stand-in for Realm (its native core loads only on Android): the marker of model classes.
package io.realm;

public interface RealmModel {
}
