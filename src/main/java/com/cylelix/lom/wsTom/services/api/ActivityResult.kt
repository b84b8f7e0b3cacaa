/*
 * Forwards one call to ActivityResultWS, using the server path the sequence itself supplies.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.lom.data.model.impl.Sequence
import com.cylelix.lom.wsTom.RetrofitProvider
import com.cylelix.lom.wsTom.services.retrofit.ActivityResultWS
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

/**
 * The results the server computed from the sessions uploaded for a sequence.
 */
object ActivityResult : RetrofitService {

    /**
     * Set by updateService, which RetrofitProvider calls; a call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: ActivityResultWS

    fun activityResult(sequence: Sequence): Observable<JSONObject> = service.activityResult(sequence.activityResultServerPath())

    override fun updateService() {
        service = RetrofitProvider.create(ActivityResultWS::class.java)
    }
}
