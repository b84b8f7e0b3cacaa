/*
 * Every call names the current learner through ModelHelper. Except for startDuel, each also sends
 * the sequence and its training by uid, so a duel is always scoped to one quiz sequence. The
 * answers are passed through as raw JSON.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.lom.data.model.impl.Sequence
import com.cylelix.lom.wsTom.RetrofitProvider
import com.cylelix.lom.wsTom.services.retrofit.DuelsWS
import com.cylelix.lom.wsTom.tools.ModelHelper
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

/**
 * Quiz duels of the current learner on one quiz sequence.
 */
object Duels : RetrofitService {

    /**
     * Rebuilt by updateService after every server change, so each call goes through the latest
     * client.
     */
    private lateinit var service: DuelsWS

    /**
     * Answers the duels "received" (to play) and "sent" (waiting for the opponent).
     */
    fun refreshDuels(sequence: Sequence): Observable<JSONObject> =
            service.duels(ModelHelper.getLearnerId(), sequence.training.uid, sequence.uid)

    fun findRandomOpponent(sequence: Sequence): Observable<JSONObject> =
            service.randomOpponent(ModelHelper.getLearnerId(), sequence.training.uid, sequence.uid)

    /**
     * Reminds an opponent of a pending duel; too frequent pokes are refused with 429.
     */
    fun pokeLearner(learnerID: String, sequence: Sequence): Observable<JSONObject> =
            service.poke(ModelHelper.getLearnerId(), JSONObject()
                    .put("learnerId", learnerID)
                    .put("trainingId", sequence.training.uid)
                    .put("sequenceId", sequence.uid))

    /**
     * Answers {"duel": ...} for a received duel; 406 when it has expired, 409 when already played.
     */
    fun startDuel(duelID: String): Observable<JSONObject> = service.startDuel(ModelHelper.getLearnerId(), duelID)

    override fun updateService() {
        service = RetrofitProvider.create(DuelsWS::class.java)
    }
}
