/*
 * Lists the current learner's friends for a training and removes one by id. Both calls identify
 * the learner through ModelHelper and use the service rebuilt by updateService.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.lom.data.model.impl.Sequence
import com.cylelix.lom.wsTom.RetrofitProvider
import com.cylelix.lom.wsTom.services.retrofit.FriendsWS
import com.cylelix.lom.wsTom.tools.ModelHelper
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

/**
 * The learner's friends who follow the sequence's training, to challenge in a duel.
 */
object Friends : RetrofitService {

    private lateinit var service: FriendsWS

    fun friendsList(sequence: Sequence): Observable<JSONObject> =
            service.friendsList(ModelHelper.getLearnerId(), sequence.training.uid)

    /**
     * friendID is the friend to remove; the answer comes back as raw JSON, and no stored data is
     * touched.
     */
    fun removeFriend(friendID: String): Observable<JSONObject> = service.removeFriend(ModelHelper.getLearnerId(), friendID)

    override fun updateService() {
        service = RetrofitProvider.create(FriendsWS::class.java)
    }
}
