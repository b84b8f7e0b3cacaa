/*
 * Holds the one Retrofit instance from which every API facade creates its service. It is built on
 * the configured OkHttp client, with the org.json converter and two RxJava call adapters. The init
 * block builds it on first use of the object. updateRetrofitServer replaces it and then has each
 * listed facade recreate its service, because a service created earlier keeps the instance it was
 * made from.
 */
package com.cylelix.lom.wsTom

import com.cylelix.lom.serverConnection.ServerURLBuilder
import com.cylelix.lom.wsTom.services.api.ActivityResult
import com.cylelix.lom.wsTom.services.api.Authentication
import com.cylelix.lom.wsTom.services.api.Credentials
import com.cylelix.lom.wsTom.services.api.Duels
import com.cylelix.lom.wsTom.services.api.Friends
import com.cylelix.lom.wsTom.services.api.Home
import com.cylelix.lom.wsTom.services.api.LiveSession
import com.cylelix.lom.wsTom.services.api.Publishers
import com.cylelix.lom.wsTom.services.api.PushToken
import com.cylelix.lom.wsTom.services.api.Ranking
import com.cylelix.lom.wsTom.services.api.Search
import com.cylelix.lom.wsTom.services.api.Themes
import com.cylelix.lom.wsTom.services.api.Trainings
import com.cylelix.lom.wsTom.services.api.UserProfile
import com.cylelix.lom.wsTom.services.api.Wall
import com.cylelix.lom.wsTom.services.api.Webhook
import com.cylelix.lom.wsTom.tools.JsonObjectConverter
import com.cylelix.lom.wsTom.tools.ObserveOnMainCallAdapterFactory

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import retrofit2.Retrofit

/**
 * Main API client: its services send and receive org.json objects.
 */
object RetrofitProvider {

    /**
     * Always assigned before it can be read, since the init block runs updateRetrofitServer.
     */
    private lateinit var retrofitServer: Retrofit

    init {
        updateRetrofitServer()
    }

    /**
     * Call again after the server URL changes; the services built on this client are rebuilt.
     */
    fun updateRetrofitServer() {
        // Must be assigned before the facades below are updated, as each of them calls create on
        // it.
        retrofitServer = Retrofit.Builder()
                .client(OkHttpProvider.configureForRetrofit(OkHttpProvider.safeOkHttpClientBuilder()))
                .addConverterFactory(JsonObjectConverter.create())
                .addCallAdapterFactory(ObserveOnMainCallAdapterFactory(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(ServerURLBuilder.wsBaseURL("api/v3"))
                .build()
        // A facade missing from this list keeps a service made from the previous instance.
        Authentication.updateService()
        Trainings.updateService()
        UserProfile.updateService()
        Search.updateService()
        Publishers.updateService()
        Themes.updateService()
        Home.updateService()
        Wall.updateService()
        Ranking.updateService()
        Duels.updateService()
        Friends.updateService()
        LiveSession.updateService()
        ActivityResult.updateService()
        Credentials.updateService()
        PushToken.updateService()
        Webhook.updateService()
    }

    fun <T> create(clazz: Class<T>): T {
        // Returns a new service bound to the current instance; that service does not follow later
        // rebuilds.
        return retrofitServer.create(clazz)
    }

    fun get(): Retrofit {
        return retrofitServer
    }
}
