/*
 * Looks up the access token again on every request, so a token stored after a refresh is used by
 * the next request without rebuilding the client. A null or empty token leaves the request as it
 * came.
 */
package com.cylelix.lom.wsTom.interceptors

import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.extensions.signWithToken
import com.cylelix.lom.wsTom.authenticators.AuthorizationRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the learner's stored OAuth2 access token. Without one the request goes
 * unsigned: the 401 it gets makes TokenRefreshAuthenticator fetch a token and retry.
 */
class OAuth2Interceptor(private val authorizationRepository: AuthorizationRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = authorizationRepository.retrieveAccessToken(Learner.currentLearner())
        val request = if (accessToken.isNullOrEmpty()) chain.request() else chain.request().signWithToken(accessToken)
        return chain.proceed(request)
    }
}
