/*
 * Duel calls for one learner. duels and randomOpponent locate the learner, training and sequence
 * through three path segments. poke sends a JSON body, and startDuel is a GET naming the duel by
 * id.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface DuelsWS {

    @GET("device/duels/{learnerId}/{trainingId}/{sequenceId}")
    fun duels(@Path("learnerId") learnerId: String, @Path("trainingId") trainingId: String, @Path("sequenceId") sequenceId: String): Observable<JSONObject>

    @GET("device/duels/{learnerId}/{trainingId}/{sequenceId}/opponent")
    fun randomOpponent(@Path("learnerId") learnerId: String, @Path("trainingId") trainingId: String, @Path("sequenceId") sequenceId: String): Observable<JSONObject>

    @POST("device/duels/{learnerId}/poke")
    fun poke(@Path("learnerId") learnerId: String, @Body body: JSONObject): Observable<JSONObject>

    @GET("device/duels/{learnerId}/start/{duelId}")
    fun startDuel(@Path("learnerId") learnerId: String, @Path("duelId") duelId: String): Observable<JSONObject>
}
