/*
 * Posts a JSON body to the hook named in the path, which Retrofit URL-encodes.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface WebhookWS {

    @POST("device/hooks/{hook}")
    fun hook(@Path("hook") hook: String, @Body body: JSONObject): Observable<JSONObject>
}
