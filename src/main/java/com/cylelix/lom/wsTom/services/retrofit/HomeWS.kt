/*
 * Home data for a learner. learnerId is nullable, and Retrofit leaves a null @Query value out of
 * the URL instead of sending it empty.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface HomeWS {

    @GET("device/home/communications")
    fun featuredCommunications(@Query("learnerId") learnerId: String?): Observable<JSONObject>

    @GET("device/home/plugins")
    fun plugins(@Query("learnerId") learnerId: String?): Observable<JSONObject>
}
