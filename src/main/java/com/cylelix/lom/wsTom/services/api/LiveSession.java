/*
 * Static facade over LiveSessionWS. Its service is set by updateService, which RetrofitProvider
 * calls, and the private constructor stops it being instantiated.
 */
package com.cylelix.lom.wsTom.services.api;

import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.wsTom.RetrofitProvider;
import com.cylelix.lom.wsTom.services.retrofit.LiveSessionWS;
import com.cylelix.lom.wsTom.tools.ModelHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Live sessions: a trainer opens activities during a session that learners join with a code.
 */
public class LiveSession {

    private static LiveSessionWS service;

    private LiveSession() {
    }

    /**
     * Answers {"opened": true|false} for the sequence in the live session its training joined.
     */
    public static Observable<JSONObject> checkOpenedActivity(Sequence sequence) {
        String liveSessionId = sequence.getTraining().getLiveSessionId();
        // A training with no live session sends an empty id rather than null.
        return service.checkOpenedActivity(liveSessionId == null ? "" : liveSessionId, sequence.getUid());
    }

    /**
     * Answers the "liveSessionId" the code stands for.
     */
    public static Observable<JSONObject> registerLearner(Training training, String code) {
        // The body is built as a map and then converted; it names the current learner, the
        // training and the given code.
        Map<String, Object> body = new HashMap<>();
        body.put("learnerId", ModelHelper.getLearnerId());
        body.put("trainingId", training.getUid());
        body.put("code", code);
        return service.registerLearner(JSONUtils.javaMapToJSONObject(body));
    }

    public static void updateService() {
        service = RetrofitProvider.INSTANCE.create(LiveSessionWS.class);
    }
}
