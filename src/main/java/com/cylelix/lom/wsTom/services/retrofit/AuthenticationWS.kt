/*
 * Device authentication calls: auth and authScorm post a JSON body, and the code login and SAML
 * configuration are GETs, the first taking code as a query. getOAuth2Token posts without a body
 * and is the only call here decoded into a typed class.
 */
package com.cylelix.lom.wsTom.services.retrofit

import com.cylelix.lom.wsTom.services.response.social.OAuth2AccessTokenResponse
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthenticationWS {

    @POST("device/auth")
    fun auth(@Body body: JSONObject): Observable<JSONObject>

    @POST("device/auth/scorm")
    fun authScorm(@Body body: JSONObject): Observable<JSONObject>

    @GET("device/auth/wechat")
    fun authWeChat(@Query("code") code: String): Observable<JSONObject>

    @GET("device/auth/saml")
    fun getSamlConfig(): Observable<JSONObject>

    @POST("device/oauth2/token")
    fun getOAuth2Token(): Observable<OAuth2AccessTokenResponse>
}
