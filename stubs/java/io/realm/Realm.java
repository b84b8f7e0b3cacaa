// Stand-in for Realm (its native core loads only on Android): an in-memory database per configuration path.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Realm {
    static volatile Context applicationContext;
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    final RealmStore store;
    private int references;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Instances are cached per thread and path, and counted: each getInstance needs its close. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration, RealmStore.open(configuration));
            open.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    public void close() {
        if (references == 0) {
            return;
        }
        if (--references == 0) {
            if (store.inTransaction()) {
                store.cancel();
            }
            OPEN.get().remove(configuration.getPath());
            RealmStore.release(store);
        }
    }

    public boolean isClosed() {
        return references == 0;
    }

    public String getPath() {
        return configuration.getPath();
    }

    void checkOpen() {
        if (references == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    // region transactions
    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    public boolean isInTransaction() {
        checkOpen();
        return store.inTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction on a thread of its own; the callbacks come back on this thread's looper. A cancel
     * made before the transaction ends rolls it back and drops the callbacks.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        AsyncTransaction task = new AsyncTransaction();
        new Thread(() -> {
            Throwable failure = null;
            Realm realm = getInstance(configuration);
            try {
                realm.beginTransaction();
                transaction.execute(realm);
                if (task.cancelled) {
                    realm.cancelTransaction();
                } else {
                    realm.commitTransaction();
                }
            } catch (RuntimeException | Error e) {
                failure = e;
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
            } finally {
                realm.close();
            }
            Throwable error = failure;
            RealmStore.post(handler, () -> {
                if (task.cancelled) {
                    return;
                }
                if (error == null && onSuccess != null) {
                    onSuccess.onSuccess();
                } else if (error != null && onError != null) {
                    onError.onError(error);
                }
            });
        }, "realm-async-transaction").start();
        return task;
    }

    private static final class AsyncTransaction implements RealmAsyncTask {
        volatile boolean cancelled;

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
    // endregion

    // region objects
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        return store.create(clazz);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }
    // endregion
}
