/*
 * Wraps Retrofit's adapter lookup for Observable return types so that every response is observed
 * on the injected scheduler; any other return type is left to the other factories.
 */
package com.cylelix.lom.wsTom.tools

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Delivers the Observables of the next call adapter (the RxJava one) on the given scheduler.
 */
class ObserveOnMainCallAdapterFactory(private val scheduler: Scheduler) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Observable::class.java) {
            return null
        }
        // nextCallAdapter searches only the factories registered after this one, so this factory
        // must be added before the RxJava adapter factory.
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Observable<*>>
        return object : CallAdapter<Any, Observable<*>> {
            override fun responseType(): Type = delegate.responseType()

            override fun adapt(call: Call<Any>): Observable<*> = delegate.adapt(call).observeOn(scheduler)
        }
    }
}
