/*
 * Fetches an activity result from a full or relative URL given at call time through @Url.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface ActivityResultWS {

    @GET
    fun activityResult(@Url path: String): Observable<JSONObject>
}
