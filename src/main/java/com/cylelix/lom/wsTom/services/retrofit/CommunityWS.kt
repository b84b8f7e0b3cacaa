/*
 * Two lookups: the social activity summary of a learning object, and a training found by either
 * its code or its GUID. One path segment takes both forms of the training value.
 */
package com.cylelix.lom.wsTom.services.retrofit

import com.cylelix.lom.wsTom.services.response.community.GetActivitySummaryResponse
import com.cylelix.lom.wsTom.services.response.community.GetTrainingGuidResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface CommunityWS {

    @GET("social/learning-objects/{identifier}/activity")
    fun getActivitySummary(@Path("identifier") learningObjectIdentifier: String): Observable<GetActivitySummaryResponse>

    @GET("device/trainings/identify/{codeOrGuid}")
    fun getTrainingGuidOrCode(@Path("codeOrGuid") trainingCodeOrGuid: String): Observable<GetTrainingGuidResponse>
}
