/*
 * Passes every request on unchanged and looks only at the response. The logout runs only when
 * three things hold: the status is 401, the request carried the authentication header, and the
 * body's meta.errorCode equals ACCESS_EXPIRED_ERROR_CODE. The response is always returned to the
 * caller as it came.
 */
package com.cylelix.lom.wsTom.interceptors

import android.os.Handler
import android.os.Looper
import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.events.login.UILogoutUserEvent
import com.cylelix.lom.utils.localization.LocalizationManager
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * A signed-in learner whose access has expired gets 401 with error code 102 on any request: the
 * learner is logged out (on the main thread) and told why. Login requests carry no token, and
 * LoginManager handles their answers itself.
 */
class DisconnectUserInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // The header is the one HeaderInterceptor adds, so this interceptor must come after it in
        // the chain to see it. The cheap checks run first, and the body is parsed only when both
        // pass.
        if (response.code() == 401 && request.header(HeaderInterceptor.AUTH_TOKEN_HEADER) != null && accessExpired(response)) {
            // intercept runs on whatever thread makes the call, so the logout, the alert and the
            // event are posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                if (Learner.learnerCreated()) {
                    Learner.logout()
                }
                AlertsUtils.alertInfo(LocalizationManager.localizedString("AppDelegate.tom.appAccessExpired.message"))
                EventBus.getDefault().post(UILogoutUserEvent())
            }
        }
        return response
    }

    private fun accessExpired(response: Response): Boolean {
        return try {
            // peekBody copies the body without consuming it, so the caller can still read it. A
            // body that is not JSON, or that lacks meta.errorCode, counts as not expired.
            JSONObject(response.peekBody(Long.MAX_VALUE).string()).getJSONObject("meta").getInt("errorCode") == ACCESS_EXPIRED_ERROR_CODE
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        const val ACCESS_EXPIRED_ERROR_CODE = 102
    }
}
