/*
 * Compares the login time stored by resetSession with the configured delay to tell whether the
 * session has run out.
 */
package com.cylelix.lom.utils.session

import com.cylelix.lom.utils.configuration.AppConfig
import com.cylelix.lom.utils.preferences.PreferencesUtils

/**
 * A session starts at each login; it expires once the configured delay (login.sessionExpirationDelay,
 * in seconds; 0 or less: never) has passed since then.
 */
object SessionManager {

    fun isSessionExpired(): Boolean {
        val delay = AppConfig.sharedInstance().sessionExpirationDelay()
        val loginTime = PreferencesUtils.get(PreferencesUtils.Keys.USER_LOGIN_TIME, 0L)
        // With a delay of 3600, a session started at time T expires once more than 3,600,000 ms
        // have passed. A login time of 0, meaning none was ever stored, never expires.
        return delay > 0 && loginTime > 0 && System.currentTimeMillis() - loginTime > delay * 1000L
    }

    fun resetSession() {
        PreferencesUtils.set(PreferencesUtils.Keys.USER_LOGIN_TIME, System.currentTimeMillis())
        // Clearing the flag lets the expiry popup show again for the new session.
        PreferencesUtils.set(PreferencesUtils.Keys.USER_SESSION_EXPIRED_POPUP_DISPLAYED, false)
    }
}
