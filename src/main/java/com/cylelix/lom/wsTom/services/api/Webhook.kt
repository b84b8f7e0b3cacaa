/*
 * Sends a hook name and a JSON object of parameters through WebhookWS once updateService has built
 * the client. A null name is replaced by an empty string, because the path parameter of
 * WebhookWS.hook is non-null.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.lom.wsTom.RetrofitProvider
import com.cylelix.lom.wsTom.services.retrofit.WebhookWS
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

object Webhook : RetrofitService {

    private lateinit var service: WebhookWS

    /**
     * Calls the named hook with the deeplink's parameters.
     */
    fun hook(hook: String?, parameters: JSONObject): Observable<JSONObject> = service.hook(hook ?: "", parameters)

    override fun updateService() {
        service = RetrofitProvider.create(WebhookWS::class.java)
    }
}
