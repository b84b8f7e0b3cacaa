// Stand-in for Realm (its native core loads only on Android): a running asynchronous transaction.
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
