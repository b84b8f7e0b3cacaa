/*
 * Keeps the shared Retrofit instance for the "api/v3" base URL. It uses the plain OkHttp client,
 * Gson conversion and two Rx call adapters. The instance is built when the object is first used.
 * updateRetrofitServer rebuilds it, for example after the server URL changes, and then tells four
 * service holders to update.
 */
package com.cylelix.lom.wsTom

import com.cylelix.lom.serverConnection.ServerURLBuilder
import com.cylelix.lom.wsTom.services.api.Analytics
import com.cylelix.lom.wsTom.services.api.Authentication
import com.cylelix.lom.wsTom.services.api.Community
import com.cylelix.lom.wsTom.services.api.Social
import com.cylelix.lom.wsTom.tools.ObserveOnMainCallAdapterFactory

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.HttpUrl

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProviderGson {

    /**
     * Assigned in init, so it is set before any create or get call can reach it.
     */
    private lateinit var retrofitServer: Retrofit

    init {
        updateRetrofitServer()
    }

    fun updateRetrofitServer() {
        // Retrofit tries call adapter factories in the order they are added, so the main-thread
        // observing adapter is consulted before the RxJava3 adapter. The RxJava3 adapter
        // subscribes calls on the io scheduler.
        retrofitServer = Retrofit.Builder()
                .client(OkHttpProvider.configureForRetrofit(OkHttpProvider.safeOkHttpClientBuilder()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ObserveOnMainCallAdapterFactory(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(buildBaseUrl())
                .build()
        // The field is reassigned before these calls, so any create call they make uses the new
        // instance.
        Authentication.updateService()
        Analytics.updateService()
        Social.updateService()
        Community.updateService()
    }

    /**
     * A service proxy stays bound to the Retrofit instance it came from. Services created before
     * an update keep the old client and base URL.
     */
    fun <T> create(clazz: Class<T>): T {
        return retrofitServer.create(clazz)
    }

    fun get(): Retrofit {
        return retrofitServer
    }

    /**
     * The base URL is recomputed on each rebuild, so a changed server address is picked up.
     */
    private fun buildBaseUrl(): HttpUrl {
        return ServerURLBuilder.wsBaseURL("api/v3")
    }
}
