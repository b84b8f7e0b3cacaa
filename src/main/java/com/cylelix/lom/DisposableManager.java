/*
 * Declares how a screen takes over Rx subscriptions and becomes the owner of their disposal.
 */
package com.cylelix.lom;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A screen that holds Rx subscriptions and releases them at the end of its life.
 */
public interface DisposableManager {
    void manageObservable(Disposable... disposables);
}
