/*
 * Forwards the request and, for a 426 answer only, posts an OutdatedAPIEvent before returning the
 * response unchanged.
 */
package com.cylelix.lom.wsTom.interceptors

import com.cylelix.lom.events.OutdatedAPIEvent
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The server answers 426 (Upgrade Required) when this application's API is no longer supported;
 * its body (with the "download" URLs) is posted in an OutdatedAPIEvent and the answer goes on to
 * the caller as an error.
 */
class OutDatedApiInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() == HTTP_UPGRADE_REQUIRED) {
            val content = try {
                // peekBody leaves the body readable for the caller. A body that is not a JSON
                // object gives null content, and the event is still posted.
                JSONObject(response.peekBody(Long.MAX_VALUE).string())
            } catch (e: Exception) {
                null
            }
            // Posted on the thread that ran the call, once for each 426 response.
            EventBus.getDefault().post(OutdatedAPIEvent(content))
        }
        return response
    }

    companion object {
        const val HTTP_UPGRADE_REQUIRED = 426
    }
}
