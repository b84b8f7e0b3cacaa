/*
 * Collects the subscriptions registered through autoDispose and disposes of them all when the view
 * model is cleared.
 */
package com.cylelix.lom.archi

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A view model whose subscriptions end when it is cleared.
 */
abstract class RxViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    protected fun autoDispose(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear() disposes of every subscription it holds but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }
}
