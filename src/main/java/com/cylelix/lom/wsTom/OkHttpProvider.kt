/*
 * Builds the OkHttp clients used by the Gson Retrofit provider, the OAuth2 Retrofit provider and
 * Fresco image loading. Each configure method takes a builder, normally from
 * safeOkHttpClientBuilder. It applies the same 30 s connect and 60 s read and write timeouts. It
 * then adds its own interceptor chain and builds the client.
 */
package com.cylelix.lom.wsTom

import com.cylelix.lom.BuildType
import com.cylelix.lom.wsTom.authenticators.AuthorizationRepository
import com.cylelix.lom.wsTom.authenticators.TokenRefreshAuthenticator
import com.cylelix.lom.wsTom.interceptors.DisconnectUserInterceptor
import com.cylelix.lom.wsTom.interceptors.HeaderInterceptor
import com.cylelix.lom.wsTom.interceptors.OAuth2Interceptor
import com.cylelix.lom.wsTom.interceptors.OutDatedApiInterceptor
import com.cylelix.lom.wsTom.interceptors.TimeoutInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object OkHttpProvider {

    /*
     * Ensure to set IP of your proxy if needed
     */
    private const val PROXY_IP = "192.168.158.14"
    private const val PROXY_PORT = 8888
    private const val PROXY_ENABLED = false

    /**
     * OkHttp runs application interceptors in the order they are added. Here that order is header,
     * outdated-API check, disconnect-user, then timeout.
     */
    fun configureForRetrofit(builder: OkHttpClient.Builder): OkHttpClient {
        return builder
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(OutDatedApiInterceptor())
                .addInterceptor(DisconnectUserInterceptor())
                .addInterceptor(TimeoutInterceptor())
                .build()
    }

    /**
     * OAuth2Interceptor takes the place of HeaderInterceptor here, and the chain has no
     * DisconnectUserInterceptor. OkHttp calls the TokenRefreshAuthenticator when a response asks
     * for authentication. Both objects share the AuthorizationRepository singleton.
     */
    fun configureForRetrofitOAuth2Authenticator(builder: OkHttpClient.Builder): OkHttpClient {
        return builder
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(OAuth2Interceptor(AuthorizationRepository))
                .authenticator(TokenRefreshAuthenticator(AuthorizationRepository))
                .addInterceptor(OutDatedApiInterceptor())
                .addInterceptor(TimeoutInterceptor())
                .build()
    }

    /**
     * The image client adds only headers and the timeout interceptor, so image responses skip the
     * outdated-API and disconnect-user handling.
     */
    fun configureForFresco(builder: OkHttpClient.Builder): OkHttpClient {
        return builder
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(TimeoutInterceptor())
                .build()
    }

    /**
     * The debug branch adds nothing, so every build type gets a plain default builder.
     */
    fun safeOkHttpClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        if (BuildType.currentBuildType() == BuildType.DEBUG) {
            // No extra configuration for debug builds
        }
        return builder
    }
}
