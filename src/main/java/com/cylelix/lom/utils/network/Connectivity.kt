/*
 * A snapshot whose state is fixed at creation, so a caller builds a new one through create to see
 * a later change.
 */
package com.cylelix.lom.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * The state of the active network at one moment; DISCONNECTED when there is none.
 */
class Connectivity(private val state: NetworkInfo.State) {

    fun state(): NetworkInfo.State = state

    companion object {
        @Suppress("DEPRECATION")
        fun create(context: Context): Connectivity {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // When there is no active network, the null info is reported as DISCONNECTED rather
            // than as null.
            return Connectivity(manager.activeNetworkInfo?.state ?: NetworkInfo.State.DISCONNECTED)
        }
    }
}
