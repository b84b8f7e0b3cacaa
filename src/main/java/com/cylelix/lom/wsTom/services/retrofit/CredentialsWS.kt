/*
 * Requests an identity token for a learner, whose id is the only path parameter.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface CredentialsWS {

    @GET("device/credentials/{learnerId}/identity-token")
    fun identityToken(@Path("learnerId") learnerId: String): Observable<JSONObject>
}
