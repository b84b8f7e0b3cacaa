/*
 * Two helpers: a transformer that unwraps each answer and stores it inside a transaction before
 * passing it on, and a Consumer that runs a fixed transaction for every item, whatever its type.
 */
package com.cylelix.lom.wsTom.tools;

import com.cylelix.lom.data.realm.RealmManager;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;

import org.json.JSONObject;

/**
 * Runs web-service answers through Realm transactions on the default realm of the thread the
 * answer is observed on (the main thread for the Retrofit services).
 */
public class RealmRxHelper {

    public interface TransactionForResponse<T> {
        void execute(Realm realm, T data);
    }

    private RealmRxHelper() {
    }

    /**
     * Unwraps the envelope's "response" object, writes it in one transaction and emits it.
     */
    public static ObservableTransformer<JSONObject, JSONObject> consumeResponseToJsonObject(final TransactionForResponse<JSONObject> transaction) {
        // The write happens in doOnNext, so downstream sees the data only after the transaction
        // has committed; an exception thrown inside it aborts the transaction and reaches
        // subscribers as onError.
        return upstream -> upstream
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .doOnNext(data -> RealmManager.getDefaultRealm().executeTransaction(realm -> transaction.execute(realm, data)));
    }

    public static <T> Consumer<T> doInTransaction(final Realm.Transaction transaction) {
        return ignored -> RealmManager.getDefaultRealm().executeTransaction(transaction);
    }
}
