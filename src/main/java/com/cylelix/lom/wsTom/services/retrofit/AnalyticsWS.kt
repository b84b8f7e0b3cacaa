/*
 * Posts an AnalyticsRequest to the user-actions endpoint; both the request and the answer are
 * typed classes, not JSON objects.
 */
package com.cylelix.lom.wsTom.services.retrofit

import com.cylelix.lom.wsTom.services.request.AnalyticsRequest
import com.cylelix.lom.wsTom.services.response.AnalyticsResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsWS {

    @POST("analytics/user-actions")
    fun userActions(@Body request: AnalyticsRequest): Observable<AnalyticsResponse>
}
