/*
 * Stores authentication tokens in the app preferences under a key made of a fixed prefix and the
 * learner's uid, so tokens of different learners never overwrite each other. The Learner overloads
 * unwrap the uid, and the String overload does the lookup.
 */
package com.cylelix.lom.utils.authentication

import android.text.TextUtils

import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.utils.preferences.PreferencesUtils

/**
 * Keeps the authentication token the login answer gives, one per learner, in the preferences.
 */
object AuthTokenManager {

    private const val TOKEN_KEY_PREFIX = "authentication_token"

    @JvmStatic
    fun updateAuthenticationToken(learner: Learner?, authToken: String) {
        PreferencesUtils.set(TOKEN_KEY_PREFIX + learner?.uid, authToken)
    }

    @JvmStatic
    fun resetAuthenticationToken(learner: Learner?) {
        val learnerID = learner?.uid
        // A learner without a uid has no key to remove, so nothing is deleted.
        if (!TextUtils.isEmpty(learnerID)) {
            PreferencesUtils.remove(TOKEN_KEY_PREFIX + learnerID)
        }
    }

    @JvmStatic
    fun retrieveAuthenticationToken(learnerID: String?): String? {
        // A null or empty id yields null without reading the preferences.
        return if (TextUtils.isEmpty(learnerID)) null else PreferencesUtils.get<String>(TOKEN_KEY_PREFIX + learnerID)
    }

    @JvmStatic
    fun retrieveAuthenticationToken(learner: Learner?): String? {
        return retrieveAuthenticationToken(learner?.uid)
    }
}
