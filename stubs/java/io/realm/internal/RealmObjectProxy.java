// Stand-in for Realm (its native core loads only on Android): the interface of generated managed proxies (none here).
package io.realm.internal;

public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState(); this stub has only this method.
     */
    void realm$injectObjectContext();
}
