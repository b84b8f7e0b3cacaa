/*
 * Reads the three timeout headers and applies each valid one to a copy of the chain. It then
 * proceeds with the request stripped of those headers. Absent or non-integer values, such as
 * "abc", leave the client's own timeouts in place.
 */
package com.cylelix.lom.wsTom.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Lets a service method set its own timeouts, in seconds, with the headers below (e.g.
 * @Headers("Timeout-Read: 300")); the headers are removed before the request is sent.
 */
class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var timedChain = chain
        val request = chain.request()
        // Each with* call returns a new chain, so the variable is reassigned to carry every
        // earlier setting forward.
        request.header(CONNECT_TIMEOUT)?.toIntOrNull()?.let { timedChain = timedChain.withConnectTimeout(it, TimeUnit.SECONDS) }
        request.header(READ_TIMEOUT)?.toIntOrNull()?.let { timedChain = timedChain.withReadTimeout(it, TimeUnit.SECONDS) }
        request.header(WRITE_TIMEOUT)?.toIntOrNull()?.let { timedChain = timedChain.withWriteTimeout(it, TimeUnit.SECONDS) }
        val cleanRequest = request.newBuilder()
                .removeHeader(CONNECT_TIMEOUT)
                .removeHeader(READ_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT)
                .build()
        return timedChain.proceed(cleanRequest)
    }

    companion object {
        const val CONNECT_TIMEOUT = "Timeout-Connect"
        const val READ_TIMEOUT = "Timeout-Read"
        const val WRITE_TIMEOUT = "Timeout-Write"
    }
}
