/*
 * A GET of one theme by id, read as a JSONObject and handled by Themes.theme.
 */
package com.cylelix.lom.wsTom.services.retrofit

import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.*

interface ThemesWS {

    @GET("device/themes/{themeId}")
    fun theme(@Path("themeId") themeId: String): Observable<JSONObject>
}
