// Stand-in for Realm (its native core loads only on Android): sort orders.
package io.realm;

public enum Sort {
    /**
     * Realm's Sort also has getValue(), which gives true for ascending; this stub lacks it.
     */
    ASCENDING, DESCENDING
}
