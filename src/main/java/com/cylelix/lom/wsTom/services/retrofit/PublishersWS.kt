/*
 * A single GET of the publishers endpoint, with no parameters, read as a JSONObject.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface PublishersWS {

    @GET("device/publishers")
    fun getPublishers(): Observable<JSONObject>
}
