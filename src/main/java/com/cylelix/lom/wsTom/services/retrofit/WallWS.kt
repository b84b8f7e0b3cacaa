/*
 * A GET of one communication by identifier, for the learner given as a nullable query value.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface WallWS {

    @GET("device/communications/{identifier}")
    fun communication(@Path("identifier") identifier: String, @Query("learnerId") learnerId: String?): Observable<JSONObject>
}
