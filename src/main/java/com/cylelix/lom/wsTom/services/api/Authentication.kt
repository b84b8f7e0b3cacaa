/*
 * Wraps authentication endpoints in two AuthenticationWS instances, one from RetrofitProvider for
 * the JSONObject calls and one from RetrofitProviderGson for OAuth2 tokens. updateService must run
 * first, since both are lateinit. Apart from oAuth2TokenSynchronous, each method returns a cold
 * Observable that the caller must subscribe to.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.framework.utils.JSONUtils
import com.cylelix.lom.utils.configuration.AppConfig
import com.cylelix.lom.wsTom.RetrofitProvider
import com.cylelix.lom.wsTom.RetrofitProviderGson
import com.cylelix.lom.wsTom.services.response.social.OAuth2AccessTokenResponse
import com.cylelix.lom.wsTom.services.retrofit.AuthenticationWS
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

object Authentication : RetrofitService {

    private val appConfig: AppConfig = AppConfig.sharedInstance()

    private lateinit var service: AuthenticationWS

    private lateinit var serviceWithGsonProvider: AuthenticationWS

    /**
     * Each read calls the service again and returns a new Observable.
     */
    val samlConfig: Observable<JSONObject>
        get() {
            return service.getSamlConfig()
        }

    fun auth(body: JSONObject): Observable<JSONObject> {
        return service.auth(body)
    }

    /**
     * Builds a map with appId and token and converts it to a JSONObject as the request body.
     */
    fun authScorm(code: String): Observable<JSONObject> {
        val body = HashMap<String, String>()
        body["appId"] = appConfig.serverApplicationID()
        body["token"] = code

        val formData = JSONUtils.javaMapToJSONObject(body)

        return service.authScorm(formData)
    }

    fun authWeChat(code: String): Observable<JSONObject> {
        return service.authWeChat(code)
    }

    /**
     * The logging steps only observe the stream. Errors still reach the subscriber.
     */
    fun getOAuth2Token(): Observable<OAuth2AccessTokenResponse> {
        return serviceWithGsonProvider.getOAuth2Token()
                .doOnError {
                    Timber.e(it.toString())

                    if (it is HttpException) {
                        // An OkHttp body can be read only once, so it is consumed here. A missing
                        // response or body makes this null, which is then logged as "null".
                        val error = it.response()?.errorBody()?.string()

                        Timber.e(error.toString())
                    }
                }
                .doOnNext {
                    Timber.d("OAUTH SUCCESS")
                }
    }

    /**
     * blockingFirst blocks the calling thread until the first token arrives. It rethrows the
     * stream's error and skips the logging in getOAuth2Token.
     */
    val oAuth2TokenSynchronous: String
        get() {
            val result = serviceWithGsonProvider.getOAuth2Token().blockingFirst()

            return result.response.accessToken
        }

    override fun updateService() {
        service = RetrofitProvider.create(AuthenticationWS::class.java)
        serviceWithGsonProvider = RetrofitProviderGson.create(AuthenticationWS::class.java)
    }
}
