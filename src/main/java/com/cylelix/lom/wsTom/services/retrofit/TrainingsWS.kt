/*
 * Training calls. register posts a JSON body, and the rest GET trainings, configuration, progress,
 * manifest or summary by training id. Where learnerId is a nullable query value, Retrofit drops it
 * from the URL when null.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TrainingsWS {

    @POST("device/trainings/register")
    fun register(@Body body: JSONObject): Observable<JSONObject>

    @GET("device/trainings")
    fun refreshAllTrainings(@Query("learnerId") learnerId: String?): Observable<JSONObject>

    @GET("device/trainings/{trainingId}")
    fun refreshTraining(@Path("trainingId") trainingId: String, @Query("learnerId") learnerId: String?): Observable<JSONObject>

    @GET("device/training/{trainingId}/configuration")
    fun refreshConfiguration(@Path("trainingId") trainingId: String, @Query("learnerId") learnerId: String?): Observable<JSONObject>

    /**
     * Path values bind by name, so passing learnerId first still fills {trainingId} and
     * {learnerId} correctly.
     */
    @GET("device/training/{trainingId}/progress/{learnerId}")
    fun refreshProgress(@Path("learnerId") learnerId: String, @Path("trainingId") trainingId: String): Observable<JSONObject>

    /**
     * version goes into the query, so 3 gives version=3.
     */
    @GET("device/training/{trainingId}/manifest")
    fun retrieveInformations(@Path("trainingId") trainingId: String, @Query("version") version: Int): Observable<JSONObject>

    @GET("device/training/{trainingId}/summary")
    fun getSummary(@Path("trainingId") trainingId: String): Observable<JSONObject>
}
