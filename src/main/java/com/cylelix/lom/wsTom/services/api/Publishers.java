/*
 * Fetches the publishers and writes each into the Realm that RealmRxHelper hands over. The stored
 * publisher with the same id is updated, or a new one is inserted. Stored publishers missing from
 * the answer are kept, and a missing "publishers" array changes nothing.
 */
package com.cylelix.lom.wsTom.services.api;

import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.wsTom.RetrofitProvider;
import com.cylelix.lom.wsTom.services.retrofit.PublishersWS;
import com.cylelix.lom.wsTom.tools.RealmRxHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Refreshes the stored publishers, which the trainings refer to.
 */
public class Publishers {

    private static PublishersWS service;

    private Publishers() {
    }

    public static Observable<JSONObject> getPublishers() {
        return service.getPublishers().compose(RealmRxHelper.consumeResponseToJsonObject((realm, data) -> {
            List<Map<String, Object>> publishers = JSONUtils.jsonArrayToList(data.optJSONArray("publishers"));
            if (publishers == null) {
                return;
            }
            for (Map<String, Object> publisherData : publishers) {
                // The id is read as a string. The whole item map is then applied with
                // configureWithMap, so the same publisher is updated in place on every refresh.
                RootObject publisher = EntitiesFactory.entityForUID("Publisher", (String) publisherData.get("id"), realm);
                if (publisher == null) {
                    publisher = EntitiesFactory.insertNewEntity("Publisher", realm);
                }
                publisher.configureWithMap(publisherData, realm);
            }
        }));
    }

    public static void updateService() {
        service = RetrofitProvider.INSTANCE.create(PublishersWS.class);
    }
}
