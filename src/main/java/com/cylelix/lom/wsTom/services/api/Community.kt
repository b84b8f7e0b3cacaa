/*
 * Wraps community endpoints in two CommunityWS instances. The activity summary goes through the
 * one built by RetrofitProviderGsonOAuth2Authenticator, and the training GUID or code lookup goes
 * through the one built by RetrofitProviderGson. updateService must assign both lateinit fields
 * before either call.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.lom.wsTom.RetrofitProviderGson
import com.cylelix.lom.wsTom.RetrofitProviderGsonOAuth2Authenticator
import com.cylelix.lom.wsTom.services.response.community.GetActivitySummaryResponse
import com.cylelix.lom.wsTom.services.response.community.GetTrainingGuidResponse
import com.cylelix.lom.wsTom.services.retrofit.CommunityWS
import io.reactivex.rxjava3.core.Observable

object Community : RetrofitService {

    private lateinit var service: CommunityWS

    private lateinit var serviceWithNewOAuth2: CommunityWS

    fun getActivitySummary(learningObjetIdentifier: String): Observable<GetActivitySummaryResponse> {
        return serviceWithNewOAuth2.getActivitySummary(learningObjetIdentifier)
    }

    fun getTrainingGuidOrCode(trainingCodeOrGuid: String): Observable<GetTrainingGuidResponse> {
        return service.getTrainingGuidOrCode(trainingCodeOrGuid)
    }

    override fun updateService() {
        service = RetrofitProviderGson.create(CommunityWS::class.java)
        serviceWithNewOAuth2 = RetrofitProviderGsonOAuth2Authenticator.create(CommunityWS::class.java)
    }

}
