/*
 * Turns the system's connectivity broadcasts into an RxJava Observable of Connectivity snapshots.
 */
package com.cylelix.lom.utils.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import io.reactivex.rxjava3.core.Observable

object ReactiveNetwork {

    /**
     * Emits the current connectivity at once, then again each time the system reports a change,
     * until the subscription is disposed.
     */
    @Suppress("DEPRECATION")
    fun observeNetworkConnectivity(context: Context): Observable<Connectivity> {
        return Observable.create { emitter ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    // Each broadcast builds a new snapshot from the outer context rather than
                    // reading the intent.
                    emitter.onNext(Connectivity.create(context))
                }
            }
            // Emitted before registering, so every subscriber gets a first value even if no
            // broadcast ever comes.
            emitter.onNext(Connectivity.create(context))
            context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            // Unregistering when the subscription is disposed keeps the receiver from outliving
            // it.
            emitter.setCancellable { context.unregisterReceiver(receiver) }
        }
    }
}
