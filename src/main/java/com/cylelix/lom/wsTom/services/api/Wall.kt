/*
 * Requests a communication for the current learner and hands its JSON to Home.upsert inside
 * RealmRxHelper's consumer. The JSON is wrapped as a one-element JSONArray because upsert takes an
 * array. updateService must run first, or the lateinit service throws.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.lom.wsTom.RetrofitProvider
import com.cylelix.lom.wsTom.services.retrofit.WallWS
import com.cylelix.lom.wsTom.tools.ModelHelper
import com.cylelix.lom.wsTom.tools.RealmRxHelper
import io.reactivex.rxjava3.core.Observable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches one communication, by its id or its social activity id, and stores it.
 */
object Wall : RetrofitService {

    private lateinit var service: WallWS

    fun refreshCommunication(identifier: String): Observable<JSONObject> =
            service.communication(identifier, ModelHelper.getLearnerId())
                    .compose(RealmRxHelper.consumeResponseToJsonObject { realm, data ->
                        Home.upsert("Communication", JSONArray().put(data), realm)
                    })

    override fun updateService() {
        service = RetrofitProvider.create(WallWS::class.java)
    }
}
