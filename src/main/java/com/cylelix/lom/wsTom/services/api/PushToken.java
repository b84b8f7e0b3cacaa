/*
 * Static facade over PushTokenWS with one call, which sends the learner id and device token given
 * by the caller. updateService must have run first, as RetrofitProvider ensures.
 */
package com.cylelix.lom.wsTom.services.api;

import com.cylelix.lom.wsTom.RetrofitProvider;
import com.cylelix.lom.wsTom.services.retrofit.PushTokenWS;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONObject;

public class PushToken {

    private static PushTokenWS service;

    private PushToken() {
    }

    /**
     * Stops the pushes sent to this device for the learner.
     */
    public static Observable<JSONObject> unsubscribeUser(String learnerID, String token) {
        return service.unsubscribeUser(learnerID, token);
    }

    public static void updateService() {
        service = RetrofitProvider.INSTANCE.create(PushTokenWS.class);
    }
}
