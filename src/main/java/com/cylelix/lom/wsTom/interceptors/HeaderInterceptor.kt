/*
 * Rebuilds each request with the identification headers, replacing any values already set under
 * those names, then forwards it. The signature is an HMAC-SHA256 of the API key followed by the
 * timestamp. It is keyed with the secret key and written as lowercase hex.
 */
package com.cylelix.lom.wsTom.interceptors

import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.utils.authentication.AuthTokenManager
import com.cylelix.lom.utils.configuration.AppConfig
import okhttp3.Interceptor
import okhttp3.Response
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Identifies the application on every request (application id, API key, API version and a
 * timestamp signed with the secret key) and adds the learner's authentication token when there is
 * one.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val config = AppConfig.sharedInstance()
        // Whole seconds since the epoch, so 5999 ms gives "5". It is read once so that the
        // timestamp header and the signed message carry the same value.
        val timestamp = (System.currentTimeMillis() / 1000L).toString()
        val builder = chain.request().newBuilder()
                .header(APP_ID_HEADER, config.serverApplicationID() ?: "")
                .header(API_KEY_HEADER, config.serverApiKey() ?: "")
                .header(API_VERSION_HEADER, API_VERSION.toString())
                .header(TIMESTAMP_HEADER, timestamp)
                .header(SIGNATURE_HEADER, signature(config.serverSecretKey() ?: "", (config.serverApiKey() ?: "") + timestamp))
        // Added only when a token is found. DisconnectUserInterceptor relies on this header's
        // presence to recognise signed-in requests.
        AuthTokenManager.retrieveAuthenticationToken(Learner.currentLearner())?.let {
            builder.header(AUTH_TOKEN_HEADER, it)
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val APP_ID_HEADER = "X-App-Id"
        const val API_KEY_HEADER = "X-Api-Key"
        const val API_VERSION_HEADER = "X-Api-Version"
        const val TIMESTAMP_HEADER = "X-Timestamp"
        const val SIGNATURE_HEADER = "X-Signature"
        const val AUTH_TOKEN_HEADER = "X-Auth-Token"

        /**
         * Version of the web-service API this application speaks; the server answers older ones
         * as outdated.
         */
        const val API_VERSION = 3

        /**
         * Both strings are encoded as UTF-8. The 32-byte digest becomes 64 hex characters, two per
         * byte, because %02x prints a negative byte as its unsigned value.
         */
        fun signature(secretKey: String, message: String): String {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(secretKey.toByteArray(), "HmacSHA256"))
            return mac.doFinal(message.toByteArray()).joinToString("") { "%02x".format(it) }
        }
    }
}
