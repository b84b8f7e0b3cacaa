/*
 * Builds RxJava filters on a Connectivity's state. When no states are given, the filter rejects
 * everything.
 */
package com.cylelix.lom.utils.network

import android.net.NetworkInfo
import io.reactivex.rxjava3.functions.Predicate

object ConnectivityPredicate {

    fun hasState(vararg states: NetworkInfo.State): Predicate<Connectivity> =
        Predicate { connectivity -> connectivity.state() in states }
}
