/*
 * Offers two searches over SearchWS. The older one uses the RetrofitProvider instance and adds the
 * current learner's uid and a page number. searchV2 uses the instance from
 * RetrofitProviderGsonOAuth2Authenticator and pages with offset and limit. updateService must run
 * first, since both fields are lateinit.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.data.types.SearchType
import com.cylelix.lom.search.learningObject.SearchPageResponse
import com.cylelix.lom.wsTom.RetrofitProvider
import com.cylelix.lom.wsTom.RetrofitProviderGsonOAuth2Authenticator
import com.cylelix.lom.wsTom.services.retrofit.SearchWS
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

object Search {

    private lateinit var service: SearchWS

    private lateinit var serviceWithOAuth2: SearchWS

    @Deprecated(message = "Should be removed after V2 implementation")
    @JvmOverloads
    fun search(query: String, pageNumber: Int = 1): Observable<JSONObject> {
        val currentUser: Learner = Learner.currentLearner()
        return service.search(query, currentUser.uid, pageNumber)
    }

    @JvmOverloads
    fun searchV2(query: String, type: SearchType, language: String, offset: Int = 0, limit: Int): Observable<SearchPageResponse> {
        return serviceWithOAuth2.searchV2(query, type.value, language, offset, limit)
    }

    fun updateService() {
        service = RetrofitProvider.create(SearchWS::class.java)
        serviceWithOAuth2 = RetrofitProviderGsonOAuth2Authenticator.create(SearchWS::class.java)
    }
}
