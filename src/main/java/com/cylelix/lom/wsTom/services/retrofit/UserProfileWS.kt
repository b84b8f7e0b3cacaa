/*
 * Reads a learner's profile; Retrofit drops the optional trainingId from the URL when it is null.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserProfileWS {

    @GET("device/profile/{learnerId}")
    fun refresh(@Path("learnerId") learnerId: String, @Query("trainingId") trainingId: String?): Observable<JSONObject>
}
