/*
 * Same pattern as the Gson provider, but it uses the OAuth2 client with the token-refresh
 * authenticator and the "_/api" base path. Rebuilding refreshes only the Social service holder.
 */
package com.cylelix.lom.wsTom

import com.cylelix.lom.serverConnection.ServerURLBuilder
import com.cylelix.lom.wsTom.services.api.Social
import com.cylelix.lom.wsTom.tools.ObserveOnMainCallAdapterFactory

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.HttpUrl

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProviderGsonOAuth2Authenticator {

    private lateinit var retrofitServer: Retrofit

    init {
        updateRetrofitServer()
    }

    fun updateRetrofitServer() {
        // Requests from services created here get OAuth2 signing, and they get a token refresh
        // when the server asks for authentication.
        retrofitServer = Retrofit.Builder()
                .client(OkHttpProvider.configureForRetrofitOAuth2Authenticator(OkHttpProvider.safeOkHttpClientBuilder()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ObserveOnMainCallAdapterFactory(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(buildBaseUrl())
                .build()
        // Social is also refreshed by the Gson provider's update, so rebuilding either provider
        // triggers Social.updateService.
        Social.updateService()
    }

    fun <T> create(clazz: Class<T>): T {
        return retrofitServer.create(clazz)
    }

    fun get(): Retrofit {
        return retrofitServer
    }

    private fun buildBaseUrl(): HttpUrl {
        return ServerURLBuilder.wsBaseURL("_/api")
    }
}
