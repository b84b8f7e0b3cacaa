/*
 * Downloads one theme, writes it into the Realm store as the current learner's theme, and can post
 * a ThemeUpdatedEvent. The JSON goes through RealmRxHelper.consumeResponseToJsonObject, whose
 * callback gets a realm and the data to store. The event is posted from doOnNext, after that step
 * has emitted. updateService must run before theme, since service starts null.
 */
package com.cylelix.lom.wsTom.services.api;

import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Theme;
import com.cylelix.lom.events.ThemeUpdatedEvent;
import com.cylelix.lom.wsTom.RetrofitProvider;
import com.cylelix.lom.wsTom.services.retrofit.ThemesWS;
import com.cylelix.lom.wsTom.tools.RealmRxHelper;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Stores the learner's custom theme (its files list comes with it); notifyAsset announces the
 * change once it is stored.
 */
public class Themes {

    private static ThemesWS service;

    private Themes() {
    }

    public static Observable<JSONObject> theme(String themeUid, boolean notifyAsset) {
        return service.theme(themeUid).compose(RealmRxHelper.consumeResponseToJsonObject((realm, data) -> {
            // Reuses the stored Theme with this uid and inserts a new one only when none exists. A
            // repeated download therefore updates the same entity instead of adding a second one.
            Theme theme = EntitiesFactory.entityForUID("Theme", themeUid, realm);
            if (theme == null) {
                theme = EntitiesFactory.insertNewEntity("Theme", realm);
            }
            theme.configureWithMap(JSONUtils.jsonObjectToMap(data), realm);
            theme.refreshUsageDate();
            Learner.currentLearner(realm).setCurrentTheme(theme);
        })).doOnNext(data -> {
            if (notifyAsset) {
                EventBus.getDefault().post(new ThemeUpdatedEvent());
            }
        });
    }

    public static void updateService() {
        service = RetrofitProvider.INSTANCE.create(ThemesWS.class);
    }
}
