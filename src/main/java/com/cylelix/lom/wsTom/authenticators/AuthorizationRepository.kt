/*
 * Stores one OAuth2 access token per learner in preferences, under a key made of a fixed prefix
 * plus the learner id. The Learner overloads map a learner to its id and then delegate to the id
 * versions. fetchFreshAccessToken is the only path that requests a new token.
 */
package com.cylelix.lom.wsTom.authenticators

import android.text.TextUtils

import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.utils.authentication.AuthTokenManager
import com.cylelix.lom.utils.preferences.PreferencesUtils
import com.cylelix.lom.wsTom.services.api.Authentication

object AuthorizationRepository {

    private val TAG = AuthTokenManager::class.java.simpleName

    /**
     * The token request runs synchronously and blocks the calling thread. The new token is saved
     * before it is returned, so later reads see it.
     */
    fun fetchFreshAccessToken(learner: Learner): String {
        val newToken = Authentication.oAuth2TokenSynchronous
        updateAccessToken(getLearnerID(learner), newToken)
        return newToken
    }

    @JvmStatic
    fun updateAccessToken(learnerID: String?, authToken: String) {
        // The key is the prefix followed by the id, for example id "42" gives
        // "oauth2_authentication_token42".
        PreferencesUtils.set("oauth2_authentication_token" + learnerID, authToken)
    }

    @JvmStatic
    fun resetAccessToken(learnerID: String?) {
        // A null or empty id removes nothing, so a null learner, which maps to an empty id, never
        // clears a stored token.
        if (!TextUtils.isEmpty(learnerID)) {
            PreferencesUtils.remove("oauth2_authentication_token" + learnerID)
        }
    }

    @JvmStatic
    fun resetAccessToken(learner: Learner?) {
        resetAccessToken(getLearnerID(learner))
    }

    @JvmStatic
    fun retrieveAccessToken(learnerID: String?): String? {
        // The `as String?` cast throws ClassCastException if a non-String value was stored under
        // this key.
        return PreferencesUtils.get("oauth2_authentication_token" + learnerID) as String?
    }

    @JvmStatic
    fun retrieveAccessToken(learner: Learner?): String? {
        return retrieveAccessToken(getLearnerID(learner))
    }

    private fun getLearnerID(learner: Learner?): String? {
        return if (learner == null) "" else learner.uid
    }
}
