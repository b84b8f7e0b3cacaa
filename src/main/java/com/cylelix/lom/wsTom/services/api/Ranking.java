/*
 * Static facade over RankingWS that fetches a training's leaderboard. The current learner's id
 * from ModelHelper goes with the training uid. The answer is passed through as raw JSON and is not
 * stored.
 */
package com.cylelix.lom.wsTom.services.api;

import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.wsTom.RetrofitProvider;
import com.cylelix.lom.wsTom.services.retrofit.RankingWS;
import com.cylelix.lom.wsTom.tools.ModelHelper;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONObject;

/**
 * The training's leaderboard: "podium" (ranks 1 to 3) and "ranking" (every ranked learner).
 */
public class Ranking {

    private static RankingWS service;

    private Ranking() {
    }

    public static Observable<JSONObject> refresh(Training training) {
        return service.refresh(training.getUid(), ModelHelper.getLearnerId());
    }

    public static void updateService() {
        service = RetrofitProvider.INSTANCE.create(RankingWS.class);
    }
}
