/*
 * willConfigureWithMap hands back a copy of the server map, and didConfigureWithMap sets the date,
 * author fields, featured flag and position, each only when its key holds a value, so an absent
 * key keeps the stored value. allCommunications wraps every row as an entity, while
 * featuredCommunications returns the realm results as they are.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.definition.AbstractCommunication;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmCommunication;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Communication extends AbstractCommunication {

    public Communication(RealmCommunication realmObject) {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    /**
     * The server timestamp is in seconds; the keys updateWithMap leaves aside are read here when
     * present.
     */
    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        // A key present with a null value counts as absent.
        if (map.get(DATE_KEY) != null) {
            // Seconds to milliseconds, e.g. 90 becomes 90000; 1000L keeps the product a long.
            setDate(new Date(ValuesUtils.longFromObject(map.get(DATE_KEY)) * 1000L));
        }
        if (map.get(AUTHOR_AVATAR_IMAGE_KEY) != null) {
            setAuthorAvatarImage(ValuesUtils.stringFromObject(map.get(AUTHOR_AVATAR_IMAGE_KEY)));
        }
        if (map.get(AUTHOR_DISPLAY_NAME_KEY) != null) {
            setAuthorDisplayName(ValuesUtils.stringFromObject(map.get(AUTHOR_DISPLAY_NAME_KEY)));
        }
        if (map.get(FEATURED_KEY) != null) {
            setFeatured(ValuesUtils.booleanFromObject(map.get(FEATURED_KEY)));
        }
        if (map.get(POSITION_KEY) != null) {
            setPosition(ValuesUtils.integerFromObject(map.get(POSITION_KEY)));
        }
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {
    }

    /**
     * Newest first.
     */
    public static List<Communication> allCommunications(Realm realm) {
        return EntitiesFactory.entitiesForRealmObjects(realm.where(REALM_CLASS).sort(DATE_ATTRIBUTE, Sort.DESCENDING).findAll());
    }

    public static RealmResults<RealmCommunication> featuredCommunications(Realm realm) {
        // Featured only, by ascending position; a live RealmResults rather than wrapped entities.
        return realm.where(REALM_CLASS).equalTo(FEATURED_ATTRIBUTE, true).sort(POSITION_ATTRIBUTE, Sort.ASCENDING).findAll();
    }

    public static Communication getCommunicationBySocialActivityId(Realm realm, String socialActivityId) {
        // With several matches the first the query returns is used; null when there is none.
        RealmObject realmCommunication = (RealmObject) realm.where(REALM_CLASS).equalTo(SOCIAL_ACTIVITY_ID_ATTRIBUTE, socialActivityId).findFirst();
        return realmCommunication == null ? null : (Communication) EntitiesFactory.entityForRealmObject(realmCommunication);
    }
}
