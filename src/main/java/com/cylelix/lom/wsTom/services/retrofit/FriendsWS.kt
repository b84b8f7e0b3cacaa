/*
 * Lists a learner's friends for one training, passed as a required query value, and removes a
 * friend with a DELETE on both ids.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface FriendsWS {

    @GET("device/friends/{learnerId}")
    fun friendsList(@Path("learnerId") learnerId: String, @Query("trainingId") trainingId: String): Observable<JSONObject>

    @DELETE("device/friends/{learnerId}/{friendId}")
    fun removeFriend(@Path("learnerId") learnerId: String, @Path("friendId") friendId: String): Observable<JSONObject>
}
