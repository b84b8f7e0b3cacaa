/*
 * OkHttp helpers that count a response's prior attempts and add a bearer token.
 */
package com.cylelix.lom.extensions

import okhttp3.Request
import okhttp3.Response

/**
 * How many answers came before this one for the same call (0 for the first).
 */
fun Response.retryCount(): Int {
    var count = 0
    var prior = priorResponse()
    while (prior != null) {
        count++
        prior = prior.priorResponse()
    }
    return count
}

/**
 * header replaces any existing Authorization value and returns a new Request, leaving the original
 * unchanged.
 */
fun Request.signWithToken(accessToken: String): Request =
    newBuilder().header("Authorization", "Bearer $accessToken").build()
