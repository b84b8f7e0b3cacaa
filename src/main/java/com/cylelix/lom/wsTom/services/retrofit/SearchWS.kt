/*
 * Two searches. The device search pages by page number for a learner and returns raw JSON. The
 * catalog search filters by type and language, pages by offset and limit, and is decoded into
 * SearchPageResponse.
 */
package com.cylelix.lom.wsTom.services.retrofit

import com.cylelix.lom.search.learningObject.SearchPageResponse
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchWS {

    @GET("device/search")
    fun search(@Query("query") query: String, @Query("learnerId") learnerId: String, @Query("page") pageNumber: Int): Observable<JSONObject>

    @GET("catalog/search")
    fun searchV2(@Query("query") query: String, @Query("type") type: String, @Query("language") language: String,
                 @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<SearchPageResponse>
}
