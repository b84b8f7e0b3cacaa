// Stand-in for Realm (its native core loads only on Android): string comparison modes.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
