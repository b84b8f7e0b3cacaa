// Stand-in for Realm (its native core loads only on Android): upgrades a database opened with a newer schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
