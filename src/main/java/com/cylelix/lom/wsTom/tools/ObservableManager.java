/*
 * Subscriptions go in through manage and are disposed together by releaseAll; both work on the one
 * CompositeDisposable that the manager owns.
 */
package com.cylelix.lom.wsTom.tools;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Holds the subscriptions of a screen; releaseAll disposes them and stays usable for later ones.
 */
public class ObservableManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void manage(Disposable... newDisposables) {
        for (Disposable disposable : newDisposables) {
            // Null arguments are skipped, so no null ever reaches the composite.
            if (disposable != null) {
                disposables.add(disposable);
            }
        }
    }

    public void releaseAll() {
        disposables.clear();
    }
}
