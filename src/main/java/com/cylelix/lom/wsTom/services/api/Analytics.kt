/*
 * Sends user-action analytics events to the server through AnalyticsWS. Each public method builds
 * an AnalyticsRequest from a verb and a target path, calls userActions and subscribes straight
 * away with a SimpleDisposableObserver, so the call starts at once and nothing is returned to the
 * caller. updateService must run before any event method, because the lateinit service otherwise
 * throws UninitializedPropertyAccessException.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.lom.wsTom.RetrofitProviderGsonOAuth2Authenticator
import com.cylelix.lom.wsTom.services.request.AnalyticsRequest
import com.cylelix.lom.wsTom.services.retrofit.AnalyticsWS
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver

object Analytics {

    private const val VERB_LAUNCHED = "Launched"
    private const val VERB_FOCUSED = "Focused"

    /**
     * This is a prefix that the learning-object id is appended to: learningObjectLaunch("42")
     * gives "learning-object/42", and the default empty id gives "learning-object/".
     */
    private const val FACT_OBJECT_LO = "learning-object/"
    private const val FACT_OBJECT_SEARCH = "catalog/search"

    private lateinit var serviceWithOAuth2: AnalyticsWS

    fun updateService() {
        serviceWithOAuth2 = RetrofitProviderGsonOAuth2Authenticator.create(AnalyticsWS::class.java)
    }

    fun learningObjectLaunch(learningObjectID: String = "") {
        val request = AnalyticsRequest(verb = VERB_LAUNCHED, target = FACT_OBJECT_LO + learningObjectID)

        serviceWithOAuth2.userActions(request).subscribeWith(SimpleDisposableObserver())
    }

    fun focusedSearch() {
        val request = AnalyticsRequest(verb = VERB_FOCUSED, target = FACT_OBJECT_SEARCH)

        serviceWithOAuth2.userActions(request).subscribeWith(SimpleDisposableObserver())
    }

    fun focusedSearchDetail(learningObjectID: String = "") {
        // For example, an id of "42" gives the target "learning-object/42/details".
        val request = AnalyticsRequest(verb = VERB_FOCUSED, target = FACT_OBJECT_LO + "$learningObjectID/details")

        serviceWithOAuth2.userActions(request).subscribeWith(SimpleDisposableObserver())
    }

}
