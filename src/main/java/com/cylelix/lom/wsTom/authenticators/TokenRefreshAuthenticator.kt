/*
 * Handles OkHttp authentication challenges. It fetches a fresh token for the current learner and
 * returns the failed request signed with it. It gives up after too many retries or on any error.
 * Returning null makes OkHttp stop retrying and hand the failed response to the caller.
 */
package com.cylelix.lom.wsTom.authenticators

import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.extensions.retryCount
import com.cylelix.lom.extensions.signWithToken

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenRefreshAuthenticator(private val authorizationRepository: AuthorizationRepository) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val attempts = response.retryCount()

        // With a retry count of 3 or more the request is abandoned, while 2 still gets one more
        // signed attempt.
        return if (attempts > 2) {
            LogUtils.e("TokenRefreshAuthenticator", "Retried token retrieval twice, aborting...")
            null
        } else {
            createSignedRequest(response)
        }
    }

    private fun createSignedRequest(response: Response): Request? {
        // Throwable is caught so that any failure, including a failed token fetch, becomes null
        // and ends the retry loop instead of propagating out of OkHttp.
        return try {
            val learner = Learner.currentLearner()
            val accessToken = authorizationRepository.fetchFreshAccessToken(learner)
            // The request taken from the response is the one that drew the challenge, so it is
            // re-sent with only the new token applied.
            response.request().signWithToken(accessToken)
        } catch (error: Throwable) {
            LogUtils.e("TokenRefreshAuthenticator", "Failed to re-sign request", Exception(error))
            null
        }
    }
}
