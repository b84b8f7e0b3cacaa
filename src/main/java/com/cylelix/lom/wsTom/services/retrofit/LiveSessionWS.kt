/*
 * Reads one sequence activity of a live session by both ids, and registers with a JSON body built
 * by the caller.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface LiveSessionWS {

    @GET("device/live/{liveSessionId}/activities/{sequenceId}")
    fun checkOpenedActivity(@Path("liveSessionId") liveSessionId: String, @Path("sequenceId") sequenceId: String): Observable<JSONObject>

    @POST("device/live/register")
    fun registerLearner(@Body body: JSONObject): Observable<JSONObject>
}
