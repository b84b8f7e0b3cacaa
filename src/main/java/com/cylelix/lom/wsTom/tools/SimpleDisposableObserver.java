/*
 * Subclasses override only the callbacks they need; as a DisposableObserver, a subscription made
 * with it can be kept by a holder and cancelled later.
 */
package com.cylelix.lom.wsTom.tools;

import com.cylelix.framework.utils.LogUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Observer whose callbacks do nothing by default, so callers override only what they need.
 * Errors that no subclass handles are logged.
 */
public class SimpleDisposableObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("SimpleDisposableObserver", "Unhandled error: " + e);
    }

    @Override
    public void onComplete() {
    }
}
