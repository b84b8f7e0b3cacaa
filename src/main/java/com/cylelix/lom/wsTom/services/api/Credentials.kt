/*
 * Asks the server for a token tied to the current learner's id from ModelHelper, through the
 * service RetrofitProvider builds. updateService must have run before identityToken is called.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.lom.wsTom.RetrofitProvider
import com.cylelix.lom.wsTom.services.retrofit.CredentialsWS
import com.cylelix.lom.wsTom.tools.ModelHelper
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

object Credentials : RetrofitService {

    private lateinit var service: CredentialsWS

    /**
     * A short-lived token that identifies the learner to a third-party page.
     */
    fun identityToken(): Observable<JSONObject> = service.identityToken(ModelHelper.getLearnerId())

    override fun updateService() {
        service = RetrofitProvider.create(CredentialsWS::class.java)
    }
}
