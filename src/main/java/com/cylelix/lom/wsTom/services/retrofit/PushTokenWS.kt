/*
 * Deletes a learner's push token. The token sits in the path, so Retrofit URL-encodes it.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface PushTokenWS {

    @DELETE("device/push/{learnerId}/{token}")
    fun unsubscribeUser(@Path("learnerId") learnerId: String, @Path("token") token: String): Observable<JSONObject>
}
