/*
 * Fetches a learner's ranking in a training; the training id comes first in the path.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface RankingWS {

    @GET("device/training/{trainingId}/ranking/{learnerId}")
    fun refresh(@Path("trainingId") trainingId: String, @Path("learnerId") learnerId: String): Observable<JSONObject>
}
