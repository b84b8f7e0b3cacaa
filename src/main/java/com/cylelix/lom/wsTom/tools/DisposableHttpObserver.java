/*
 * Sends an HttpException to onHttpError and every other failure to onOtherError. Both default to
 * doing nothing, so a subclass that overrides neither drops the error silently.
 */
package com.cylelix.lom.wsTom.tools;

import retrofit2.HttpException;

/**
 * Splits errors between HTTP answers (onHttpError) and every other failure (onOtherError).
 */
public class DisposableHttpObserver<T> extends SimpleDisposableObserver<T> {

    /**
     * Marked final so subclasses cannot bypass the split and must override the two hooks instead.
     */
    @Override
    public final void onError(Throwable e) {
        if (e instanceof HttpException) {
            onHttpError((HttpException) e);
        } else {
            onOtherError(e);
        }
    }

    public void onHttpError(HttpException error) {
    }

    public void onOtherError(Throwable error) {
    }
}
